/*
 * Holds the access and refresh token strings side by side. Writing this object with Java
 * serialization writes both tokens along with it.
 */
package be.pellatix.android.news.model.sso;

import java.io.Serializable;

/**
 * Access and refresh token of the SSO login.
 */
public class SsoTokens implements Serializable {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
