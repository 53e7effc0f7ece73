/*
 * Immutable login flag serialized as "loggedIn"; for example, new UserState(true) becomes
 * {"loggedIn":true} with Gson.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

public class UserState {

    @SerializedName("loggedIn")
    private final boolean loggedIn;

    public UserState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
