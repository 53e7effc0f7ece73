// Stand-in for Facebook's sign-in (its login dialog and the Graph API's token check), a sign-in service that can't
// run here: a profile signed in through it gets an access token "fb-<profile id>", returned to the app as Facebook's
// login activity returns it; the back end's stand-in asks it whose token that is.
package stubs.server.olderapp;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;

import java.util.Date;

public final class FacebookSignIn {

    private FacebookSignIn() {
    }

    /** The result intent of the login activity that the app started with loginRequest, once the profile has signed in. */
    public static Intent signIn(Intent loginRequest, String profileId) {
        LoginClient.Request request = loginRequest.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-" + profileId, FacebookSdk.getApplicationId(), profileId, request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000L), new Date(), null);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
    }

    /** The profile id whose access token this is, or null. */
    public static String profileOf(String accessToken) {
        return accessToken.startsWith("fb-") ? accessToken.substring(3) : null;
    }
}
