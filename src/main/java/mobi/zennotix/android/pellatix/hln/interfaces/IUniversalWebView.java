/*
 * Abstraction over a web view. Implementations are configured with link and page listeners, take
 * scroll, overscroll and fullscreen-video hooks, load urls and expose the current one and the
 * underlying view, and receive the host's lifecycle calls and back presses.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public interface IUniversalWebView {
    /**
     * Interface fields are implicitly public static final, so this name is a constant shared by
     * every implementation.
     */
    String JS_INTERFACE_NAME = "NATIVE";

    void configure(InternalLinkListener internalLinkListener, WebViewListener webViewListener, Context context, boolean iconified);
    void enableFullScreenVideo(ViewGroup parent, FullScreenToggleListener listener);
    void setScrollView(@NonNull ScrollView scrollImpl);
    void setMotionEventsView(@NonNull View scrollImpl);
    void setOverscrollListener(@NonNull OverscrollListener overscrollListener);
    void setScrollChangeListener(@NonNull ScrollChangeListener scrollChangeListener);
    void loadUrl(@NonNull String url);
    String getUrl();
    View getView();

    void onDestroy();
    void onPause();
    void onResume();

    boolean onBackPressed();
}
