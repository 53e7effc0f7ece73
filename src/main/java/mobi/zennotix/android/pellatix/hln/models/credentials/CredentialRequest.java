/*
 * Gson writes the email and password under those keys; there are only setters, since the object is
 * only serialized.
 */
package mobi.zennotix.android.pellatix.hln.models.credentials;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the app login request.
 */
public class CredentialRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
