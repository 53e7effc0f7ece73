package mobi.zennotix.pellatix.common.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import mobi.zennotix.pellatix.common.interfaces.BaseArticleFragmentInterface;

/**
 * A extended base for fragment support, through the use of implementing a interface, you can inject all fragment lifecycle methods in the class.
 */
public class BaseExtendableFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Optional; every forwarded callback does nothing when this is null.
     */
    protected BaseArticleFragmentInterface extension;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Set the base extension
     *
     * @param extension the extension to use
     */
    public void setBaseArticleFragmentExtension(BaseArticleFragmentInterface extension) {
        this.extension = extension;
    }

    @Override
    public void onDestroyView() {
        if (extension != null) {
            // The extension is notified before super, while the fragment view still exists.
            extension.onDestroyView(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (extension != null) {
            // Uses the fragment view's context, so the view must exist when the menu is built.
            extension.onCreateOptionsMenu(getView().getContext(), menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (extension != null) {
            // The extension's answer is final; the superclass is never consulted.
            return extension.onOptionsItemSelected(item);
        }

        return false;
    }

    /**
     * Indicates if the browse menu item can be enabled.
     * @return True if the menu item is enabled, false otherwise.
     */
    protected boolean isBrowseMenuItemEnabled() {
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        if (extension != null) {
            return extension.onCreateLoader(getActivity(), loaderId, bundle);
        }
        // Returns no loader when no extension is set.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The activity may already be gone when a load finishes, so getActivity() is checked
        // first.
        if (extension != null && getActivity() != null) {
            if (!isDetached() && !isRemoving()) {
                extension.onLoadFinished(getActivity(), cursorLoader, cursor);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        if (extension != null) {
            extension.onLoaderReset(cursorLoader);
        }
    }
}
