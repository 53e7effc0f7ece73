/*
 * Holds a viewport height through a getter and setter, and fires a web-bridge event.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

public interface ViewportHeightProvider {
    int getViewportHeight();
    void setViewportHeight(int height);
    void fireWebBridgeEvent();
}
