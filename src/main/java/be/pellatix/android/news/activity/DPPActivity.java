/*
 * Generic base for screens that render one Serializable content object through a DPPView supplied
 * by the subclass. onCreate adds the subclass layout and hands the view the "content" and
 * "contentUrl" intent extras, either of which may be null. onResume records a navigation root in
 * AppState when one was set, then tracks a page view. The refresh item re-runs a DPPContentTask
 * against the view's content URL with the subclass's provider, then tracks and reports again.
 */
package be.pellatix.android.news.activity;

import android.os.Bundle;
import android.view.MenuItem;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.IDPPContentProvider;
import be.pellatix.android.news.task.DPPContentTask;
import be.pellatix.android.news.view.DPPView;

import java.io.Serializable;

public abstract class DPPActivity<Content extends Serializable> extends BaseActivity implements IDPPActivity {

    /**
     * Stays null unless a subclass calls setNavigationRoot; while null, onResume leaves the
     * AppState root untouched.
     */
    private String navigationRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(getContentViewId());
        DPPView<Content> dppView = getDPPView();
        Bundle intentExtras = getIntent().getExtras();
        Content content = null;
        String contentUrl = null;

        if (intentExtras != null) {
            // content can be null, but is still passed to the view
            content = (Content) intentExtras.getSerializable("content");
            contentUrl = intentExtras.getString("contentUrl");
        }

        // refreshRequested later takes the URL back from the view through getContentUrl, so a
        // screen opened without "contentUrl" refreshes with a null URL.
        dppView.setContent(content);
        dppView.setContentUrl(contentUrl);
    }

    @Override
    protected void onResume() {
        if (getNavigationRoot() != null) {
            // Let the AppState know which root we were navigating in
            AppState.getInstance().setNavigationRoot(getNavigationRoot());
        }

        super.onResume();
        trackPageView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so both a base action-bar action and refresh report the item as handled;
        // only other items take their result from super.
        boolean result = true;

        if (!baseActionbarActionPressed(item)) {
            if (item.getItemId() == R.id.refresh) {
                refreshRequested();
            } else {
                result = super.onOptionsItemSelected(item);
            }
        }

        return result;
    }

    /**
     * Send page view to the tracker
     */
    protected void trackPageView() {
        AppState.getInstance().trackPage(getActivityTitle(), null);
    }

    /**
     * Shows the spinner, builds the task from the provider, the view's URL, two null arguments and
     * the view, and passes the view again to execute. Tracking and CimUtil reporting happen right
     * away, not after the new content loads.
     */
    protected void refreshRequested() {
        DPPView<Content> dppView = getDPPView();
        getDPPView().showSpinner();
        DPPContentTask<Content> task = new DPPContentTask<Content>(getContentProvider(), dppView.getContentUrl(), null,
                null, getDPPView());
        task.execute(getDPPView());
        trackPageView();
        sendCimData();
    }

    protected abstract IDPPContentProvider<Content> getContentProvider();

    protected abstract void sendCimData();

    protected abstract String getActivityTitle();

    protected String getNavigationRoot() {
        return navigationRoot;
    }

    protected void setNavigationRoot(String navigationRoot) {
        this.navigationRoot = navigationRoot;
    }

}
