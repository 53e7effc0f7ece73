package mobi.zennotix.pellatix.update.utils;

/**
 * Interface definition for a callback to be invoked when critical events occurred.
 */
public interface UpdateListener {
    /**
     * Called when during the version check an update is required.
     */
    void onUpdateRequired();

    /**
     * Called when the user taps the update button.
     */
    void onUpdateButtonClicked();
}
