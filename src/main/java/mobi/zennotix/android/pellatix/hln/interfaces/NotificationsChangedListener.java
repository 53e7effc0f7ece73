package mobi.zennotix.android.pellatix.hln.interfaces;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
@FunctionalInterface
public interface NotificationsChangedListener {
    /**
     * @param state the new notification state
     */
    void onNotificationStateChanged(String state);
}
