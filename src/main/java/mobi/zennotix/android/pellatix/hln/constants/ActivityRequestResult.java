/*
 * Holds two int request-code constants in a class that cannot be instantiated.
 */
package mobi.zennotix.android.pellatix.hln.constants;

public final class ActivityRequestResult {

    private ActivityRequestResult() {
    }

    public static final int REQUEST_GOOGLE_PLAY_SERVICES_UPDATE = 301;

    public static final int REQUEST_FACEBOOK_DEFERRED_DEEP_LINK_URI = 601;
}
