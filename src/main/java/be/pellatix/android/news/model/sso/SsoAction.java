package be.pellatix.android.news.model.sso;

/**
 * Actions that need SSO rights.
 */
public enum SsoAction {
    POST_COMMENT, UPLOAD_UGC
}
