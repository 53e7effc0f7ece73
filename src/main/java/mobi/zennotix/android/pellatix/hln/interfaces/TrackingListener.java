/*
 * Single-method callback to record a screen view for tracking.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

@FunctionalInterface
public interface TrackingListener {
    void trackScreen();
}
