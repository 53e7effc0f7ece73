// Stand-in for the Melsadex vendor SDK's touch handler (tv.melsadex.sdk.adContainer.ui.touch, not served here): holds
// the ad container's touch listener until it is removed or the handler released.
package tv.melsadex.sdk.adContainer.ui.touch;

import android.view.ViewGroup;

public class TouchHandler {
    private ViewGroup container;
    private TouchListener listener;

    public TouchHandler(ViewGroup container, TouchListener listener) {
        this.container = container;
        this.listener = listener;
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    public void updateSize() {
        if (container != null) {
            container.requestLayout();
        }
    }

    public void release() {
        listener = null;
        container = null;
    }
}
