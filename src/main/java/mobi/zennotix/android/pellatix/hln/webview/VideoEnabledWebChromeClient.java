package mobi.zennotix.android.pellatix.hln.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import mobi.zennotix.android.pellatix.hln.interfaces.FullScreenToggleListener;

/**
 * Chrome client that shows a page's full-screen video in the given container, hiding the page view meanwhile,
 * and tells the listener when full screen starts and ends.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final WebView webView;

    private FullScreenToggleListener fullScreenToggleListener;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, WebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.webView = webView;
    }

    public void setFullScreenToggleListener(FullScreenToggleListener listener) {
        this.fullScreenToggleListener = listener;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (fullScreenToggleListener != null) {
            fullScreenToggleListener.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (fullScreenToggleListener != null) {
            fullScreenToggleListener.toggledFullscreen(false);
        }
    }

    /**
     * Leaves full screen on a back press.
     *
     * @return true when full screen was left, false when the back press is not for this client
     */
    public boolean onBackPressed() {
        if (isVideoFullscreen()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
