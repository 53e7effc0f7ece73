package mobi.zennotix.pellatix.update.utils;

public class TrackingHelper {

    private static TrackingHelper trackingHelper;
    private TrackingHelper() {

    }

    /**
     * Created lazily on first call without synchronization; the one instance keeps the listener
     * for the process lifetime.
     */
    public static TrackingHelper getInstance() {
        if (trackingHelper == null) {
            trackingHelper = new TrackingHelper();
        }
        return trackingHelper;
    }


    /**
     * listener which will provide callbacks when events occur
     */
    private UpdateListener updateListener;
    /**
     * Holds a single listener; setting another replaces it, and null detaches.
     */
    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Forwards the button click to the listener if not null
     */
    public void onUpdateButtonClicked() {
        // Clicks made while no listener is set are dropped.
        if (updateListener != null) {
            updateListener.onUpdateButtonClicked();
        }
    }

}
