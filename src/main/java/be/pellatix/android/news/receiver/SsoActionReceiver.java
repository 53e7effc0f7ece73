package be.pellatix.android.news.receiver;

/**
 * Callback to perform or cancel an action gated by sign-on.
 */
public interface SsoActionReceiver {

    void doSsoAction(boolean actionAlreadyDone);

    void cancelSsoAction();
}
