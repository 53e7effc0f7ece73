package be.pellatix.android.news.view.region;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.InAppWebViewClient;
import be.pellatix.android.news.util.ViewUtil;

/**
 * Shows a JavaScript-enabled web view for a key. The key and site name are read from the arguments
 * in onCreate, so both must be set before the fragment is created.
 */
public class CrowdyNewsFragment extends Fragment {

	public static final String ARGUMENT_CROWDY_NEWS_KEY = "crowdyNewsKey";
	public static final String ARGUMENT_SITE_NAME = "siteName";

	private WebView webView;

	private String crowdyNewsKey;
	private String siteName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.crowdyNewsKey = getArguments().getString(ARGUMENT_CROWDY_NEWS_KEY);
		this.siteName = getArguments().getString(ARGUMENT_SITE_NAME);

		sendCimData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View webViewContainer = inflater.inflate(R.layout.web_activity, container, false);
		this.webView = (WebView) webViewContainer.findViewById(R.id.webView);
		ViewUtil.configureJavaScriptEnabledWebView(webView);
		webView.setWebViewClient(new InAppWebViewClient(getActivity()));

		// Loaded here, not in onCreate, because webView is only assigned a few lines above.
		loadCrowdyNews();

		return webViewContainer;
	}

	/**
	 * Start loading the crowdy news URL
	 */
	private void loadCrowdyNews() {
		webView.loadUrl(BackendV2Settings.getCrowdyNewsUrl(crowdyNewsKey));
	}

	private void sendCimData() {
		CimUtil.sendCimData(getActivity(), "regio", DPPSite.getCimName(siteName) + "/live/home");
	}

	/**
	 * Set the site to be displayed. The same web view is reused, so loadCrowdyNews() is called to trigger the web view to reload.
	 */
	public void updateSite(final String key, final String siteName) {
		this.crowdyNewsKey = key;
		this.siteName = siteName;
		// Writing the new values back to the arguments means a fragment recreated from its
		// arguments reopens this site, not the first one.
		getArguments().putString(ARGUMENT_CROWDY_NEWS_KEY, key);
		getArguments().putString(ARGUMENT_SITE_NAME, siteName);
		loadCrowdyNews();
		sendCimData();
	}

	/**
	 * @return true if back has been consumed by this view, false if there is not history to go back to in the web view.
	 */
	public boolean onBackPressed() {
		boolean wentBack = false;
		// webView is null until onCreateView has run; in that case back is left to the caller.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			wentBack = true;
		}
		return wentBack;
	}
}
