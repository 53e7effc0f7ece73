/*
 * Describes the outcome of a sign-on step as one of four constants, which can also carry raw
 * content text and an error body whose status and login URL are read from the JSON fields status
 * and login_url. Each enum constant is one shared instance, so any content or error body set on a
 * constant is seen by every code path that uses that constant.
 */
package be.pellatix.android.news.model.sso;

import com.google.gson.annotations.SerializedName;

public enum SsoResponse {
    OK,
    ALREADY_DONE,
    CANCELLED,
    FAILED;

    private String content;
    private SsoErrorResponseContent errorContent;

    public static enum SsoErrorStatus {
        NOT_GRANTED, EXPIRED
    }

    public SsoErrorResponseContent getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(SsoErrorResponseContent errorContent) {
        this.errorContent = errorContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public class SsoErrorResponseContent {
        @SerializedName("status")
        private SsoErrorStatus ssoErrorStatus;

        @SerializedName("login_url")
        private String ssoUrl;


        public SsoErrorStatus getSsoErrorStatus() {
            return ssoErrorStatus;
        }

        public void setSsoErrorStatus(SsoErrorStatus ssoErrorStatus) {
            this.ssoErrorStatus = ssoErrorStatus;
        }

        public String getSsoUrl() {
            return ssoUrl;
        }

        public void setSsoUrl(String ssoUrl) {
            this.ssoUrl = ssoUrl;
        }
    }
}
