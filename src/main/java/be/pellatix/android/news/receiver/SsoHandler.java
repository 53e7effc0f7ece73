package be.pellatix.android.news.receiver;

/**
 * Handles the local SSO broadcasts (see {@link SsoReceiver}).
 */
public interface SsoHandler {

    void loginFlowDone(boolean success);

    void actionDone();
}
