/*
 * Base fragment that inflates a subclass layout, shows a spinner while the subclass downloads its
 * content, and acts on the result passed back to dataDownloaded. Subclasses supply the layout id,
 * bind their views, start the download and handle a non-null result. The refresh menu item and
 * updateSite both rerun the same download path.
 */
package be.pellatix.android.news.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;

public abstract class BaseFragment extends Fragment implements DataDownloadedReceiver {
    protected DPPSite dppSite;
    private ProgressBar spinner;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View layout = inflater.inflate(getViewId(), container, false);
        // spinner and emptyView are looked up before loadViews and downloadContent, because
        // downloadContent shows the spinner at once; the layout must contain both ids.
        spinner = (ProgressBar) layout.findViewById(R.id.spinner);
        emptyView = (TextView) layout.findViewById(R.id.emptyView);
        loadViews(layout);
        downloadContent();
        return layout;
    }

    protected void downloadContent() {
        spinner.setVisibility(View.VISIBLE);
        startDownloadTask();
    }

    @Override
    public void dataDownloaded(final Object data, final View v) {
        spinner.setVisibility(View.GONE);
        // A null result counts as a failed download and only shows the empty view;
        // downloadTaskSuccess is not called.
        if (data == null) {
            showInlineErrorMessage();
        } else {
            emptyView.setVisibility(View.GONE);
            downloadTaskSuccess(data);
        }
    }

    protected void showInlineErrorMessage() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.options_menu_reload, menu);
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the refresh item reloads; the method returns true for any item.
        if (item.getItemId() == R.id.refresh) {
            downloadContent();
        }
        return true;
    }

    /**
     * Requires the fragment to have an arguments bundle, since the new site is stored there under
     * "site".
     */
    public void updateSite(final DPPSite selectedSite) {
        dppSite = selectedSite;
        // Finds the empty view through the activity rather than through the emptyView field.
        getActivity().findViewById(R.id.emptyView).setVisibility(View.GONE);
        getArguments().putSerializable("site", dppSite);
        downloadContent();
        sendCimDataForSite();
    }

    /**
     * Do what is necessary to load this page on screen. When the download is done, the method {@link #dataDownloaded(Object, View)} is called.
     */
    protected abstract void startDownloadTask();

    protected abstract void downloadTaskSuccess(Object result);

    protected abstract void sendCimDataForSite();

    protected abstract void loadViews(View view);

    protected abstract int getViewId();
}
