// Stand-in for the publisher WebView SDK's ad (tv.melsadex.sdk.publisher, not served): an in-page ad slot that never
// fills; it only keeps its state (running, paused) for the page it is built for.
package tv.melsadex.sdk.publisher;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

public class MelsadexAd {

    private boolean running;
    private boolean paused;
    private int loads;

    public void start() {
        running = true;
        loads++;
    }

    public void stop() {
        running = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /** Loads the slot, for an ad view that has no page of its own. */
    public void load() {
        loads++;
    }

    public void release() {
        running = false;
    }

    /** Loads the slot again, after the page was reloaded. */
    public void reload() {
        loads++;
    }

    public boolean isRunning() {
        return running && !paused;
    }

    public static class Builder {

        public Builder(Context context, String publisherId) {
        }

        public Builder setWebView(ViewGroup webView) {
            return this;
        }

        public Builder setFormat(MelsadexFormat format) {
            return this;
        }

        public Builder setConfiguration(MelsadexConfiguration configuration) {
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            return this;
        }

        public MelsadexAd build() {
            return new MelsadexAd();
        }
    }
}
