package be.pellatix.android.news.receiver;

/**
 * Gets the outcome of an SSO rights check.
 */
public interface SsoValidationReceiver {

    void validationSuccess(boolean isPaidArticle);

    void validationNeedsAction(String url);

    void refreshToken();

    void validationFailed();
}
