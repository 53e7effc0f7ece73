package mobi.zennotix.android.pellatix.hln.models.credentials;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the app login: the site's session cookie, empty when the login failed.
 */
public class CredentialResponse {

    @SerializedName("cookie")
    private String cookie;

    public String getCookie() {
        return cookie;
    }
}
