/*
 * Carries the end of a sign-on step over one local broadcast action: an intent carrying the
 * success flag reports a finished login flow, and an intent without extras reports a finished
 * action.
 */
package be.pellatix.android.news.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class SsoReceiver extends LocalReceiver<SsoHandler> {
    private static final String LOGIN_SUCCESS = getUri("LOGIN_SUCCESS");
    private static final String SSO = getUri("SSO");

    public SsoReceiver(SsoHandler handler) {
        super(handler, SSO);
    }

    public static Intent createIntent(boolean success) {
        Intent intent = new Intent(SSO);
        intent.putExtra(LOGIN_SUCCESS, success);
        return intent;
    }

    public static Intent createIntent() {
        return new Intent(SSO);
    }

    @Override
    protected void onReceive(SsoHandler handler, Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any extra at all selects the login branch, and there a missing flag counts as failure.
        if (extras != null && extras.size() > 0) {
            handler.loginFlowDone(intent.getBooleanExtra(LOGIN_SUCCESS, false));
        } else {
            handler.actionDone();
        }
    }
}
