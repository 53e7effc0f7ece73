package mobi.zennotix.android.pellatix.hln.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Http helper methods.
 * Includes credential encoding.
 */
public final class HttpUtils {
    private static String BASIC_AUTH_CREDENTIALS;

    private HttpUtils() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    public static void setBasicAuthCredentials(String basicAuthCredentials) {
        BASIC_AUTH_CREDENTIALS = basicAuthCredentials;
    }


    /**
     * Replaces any existing Authorization header. setBasicAuthCredentials must have been called
     * first, since encodeToBase64 calls getBytes on the credentials.
     */
    public static void addBasicAuthHeader(Map<String, String> headers) {
        // Add a basic auth header.
        headers.put("Authorization", "Basic " + encodeToBase64(BASIC_AUTH_CREDENTIALS));
    }


    /**
     * Encodes the given string as base64.
     *
     * @param credentials credentials to encode.
     * @return base64 encoded credential string.
     */
    public static String encodeToBase64(String credentials) {
        // NO_WRAP keeps the result on one line, so it can be used as a single header value. For
        // example, "a:b" encodes to "YTpi".
        return Base64.encodeToString(credentials.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
    }

    /**
     * Util method to construct a string containing the cookie.
     *
     * @param cookie cookie to be saved
     * @return String with the saved cookie
     */
    public static String constructCookie(String cookie) {
        // For example, "a=b" becomes "a=b;path=/;".
        return cookie + ";path=/;";
    }
}
