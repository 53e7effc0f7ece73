/*
 * Holds four int request codes in a class that cannot be instantiated; all four values differ, so
 * comparing against them cannot confuse one with another.
 */
package mobi.zennotix.android.pellatix.hln.enums;

public final class RequestCodes {

    private RequestCodes() {
    }

    public static final int ONBOARDING = 645;
    public static final int ARTICLE_OPENED_IN_FEED = 646;
    public static final int ARTICLE_OPENED_IN_ARTICLE = 647;
    public static final int SMARTLOCK_START_RESOLUTION = 1000;
}
