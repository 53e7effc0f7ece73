/*
 * Shows a web page with a title inside a dialog-styled fragment, taking the title and URL from its
 * arguments. AbstractWebViewFragment handles the web view itself. This class turns off
 * pull-to-refresh after each load, and loads links to articles or to the home page in the same
 * view instead of opening another screen.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.FeedActivity;

public class SimpleWebViewFragment extends AbstractWebViewFragment {

    @BindView(R.id.textview_title)
    TextView titleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_web_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the dialog without a title bar, using the menu dialog theme
        setStyle(STYLE_NO_TITLE, R.style.HlnTheme_Dialog_Menu);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing keys give empty strings, but getArguments itself must not be null, so the
        // fragment has to be created with an arguments bundle.
        String title = getArguments().getString("title", "");
        String url = getArguments().getString("url", "");
        titleTextView.setText(title);
        loadWebView(url);
    }

    @Override
    public void onWebViewLoaded() {
        super.onWebViewLoaded();
        // Disabled after super runs, so once a page has loaded it cannot be refreshed by swiping.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void facebookAppLogin(String url) {
        // Acts only when the host is FeedActivity; otherwise the request is ignored, and any
        // exception from the login is only logged.
        if (getActivity() instanceof FeedActivity) {
            try {
                ((FeedActivity) getActivity()).facebookAppLogin(url);
            } catch (Exception e) {
                Log.e("FeedFragment", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onArticleDetailClicked(String url) {
        // load other webview
        loadWebView(url);
    }

    @Override
    public void onHomeClicked(String url) {
        // load other webview
        loadWebView(url);
    }

}
