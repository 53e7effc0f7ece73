/*
 * A single operation that synchronises a cookie store, taking no arguments and returning nothing.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

public interface CookieSynchroniser {
    void synchroniseCookieStore();
}
