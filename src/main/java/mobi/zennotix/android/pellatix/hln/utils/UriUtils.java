package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

public final class UriUtils {

    private final static String AD_DOMAIN = "adclick.g.doubleclick.net";

    private UriUtils() {
    }

    public static boolean isPaywallLink(String localDomain, String url) {
        return isArticleDetailUrl(localDomain, url) && url.contains("#paywall");
    }

    public static boolean isArticleDetailUrl(String localDomain, String url) {
        return url != null && trimHttp(url).startsWith(localDomain) && (url.contains("~") || url.contains("/detail/"));
    }

    public static boolean isWebArticleDetailUrl(String url) {
        return url != null && trimWww(trimHttp(url)).matches("hln\\.be/hln.+/article/.+");
    }

    public static boolean isNativeTeaser(String localDomain, String url) {
        // The host must be the ad domain itself, while localDomain and "~" may appear anywhere,
        // for example inside a redirect query parameter. A null url gives an empty domain, so
        // evaluation stops before contains is called.
        return getDomain(url).equals(AD_DOMAIN) && url.contains(localDomain) && url.contains("~");
    }

    public static boolean isRegionRedirect(String url) {
        return "r.hln.be".equals(getDomain(url));
    }

    public static boolean isInternalLink(String url, List<String> allowedDomains) {
        if (url == null) {
            return false;
        }

        String domainAndPath = getDomainAndPath(url);

        for (String domain : allowedDomains) {
            if (domainAndPath.contains(domain)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHomeLink(String localDomain, String url) {
        return url != null && urlsEqual(localDomain, trimHttp(url));
    }

    public static boolean isFacebookAppLink(Uri uri) {
        return "hln".equals(uri.getScheme());
    }

    /**
     * A plain prefix test against the stored base URI. Links ending in ".dhtml" are excluded even
     * when the prefix matches.
     */
    public static boolean isDirectArticleLink(Context context, String deepLink) {
        String baseUrl = PreferencesHelper.getBaseUri(context);
        return deepLink.startsWith(baseUrl) && !deepLink.endsWith(".dhtml");
    }

    /**
     * Checks run in order: custom-scheme links return their last segment directly. Otherwise the
     * Uri's own host serves as localDomain. A tilde in the last segment is preferred, then the
     * last tilde anywhere in the string. Every other case returns "".
     */
    public static String extractArticleId(Uri uri) {
        if (isFacebookAppLink(uri)) {
            return uri.getLastPathSegment();
        }

        if (isArticleDetailUrl(uri.getHost(), uri.toString())) {
            final String lastPathSegment = uri.getLastPathSegment();

            if (!TextUtils.isEmpty(lastPathSegment) && lastPathSegment.contains("~")) {
                return extractArticleIdAfterCharacter(lastPathSegment, "~");
            }

            final String uriString = uri.toString();
            if (uriString.contains("~")) {
                return extractArticleIdAfterCharacter(uriString, "~");
            }
            return "";
        }
        return "";
    }

    private static String extractArticleIdAfterCharacter(String source, String character) {
        // The last occurrence of the delimiter is used. Example: "story~a123/x" has its tilde at
        // 5, so the substring starts at 7, giving "123/x", and cutting at the slash leaves "123".
        int tildeIndex = source.lastIndexOf(character);
        if (tildeIndex == -1) {
            return "";
        }

        // Skips the delimiter plus the character that directly follows it
        String articleIdStartingAtTildeIndex = source.substring(tildeIndex + character.length() + 1);

        if (articleIdStartingAtTildeIndex.contains("/")) {
            int slashIndex = articleIdStartingAtTildeIndex.indexOf('/');
            return articleIdStartingAtTildeIndex.trim().substring(0, slashIndex);
        }
        return articleIdStartingAtTildeIndex;
    }

    public static boolean urlsEqual(@Nullable String url1, @Nullable String url2) {
        if (url1 == null && url2 == null) {
            return true;
        }

        if (url1 == null || url2 == null) {
            return false;
        }

        return TextUtils.equals(getScheme(url1), getScheme(url2))
               && TextUtils.equals(getDomain(url1), getDomain(url2))
               && TextUtils.equals(stripSlashes(getPath(url1)), stripSlashes(getPath(url2)));
    }

    private static String stripSlashes(String string) {
        // Removes any run of slashes at either end, so "//a/b//" becomes "a/b".
        return string == null ? "" : string.replaceAll("^/*", "").replaceAll("/*$", "");
    }

    public static String trimHttp(@Nullable String url) {
        return TextUtils.isEmpty(url) ?
               "" :
               url.replaceFirst("^https://", "").replaceFirst("^http://", "");
    }

    public static String trimWww(@Nullable String url) {
        return TextUtils.isEmpty(url) ? "" : url.replaceFirst("^www\\.", "").replaceFirst("^m\\.", "");
    }

    static String getScheme(@Nullable String url) {
        return !TextUtils.isEmpty(url) && url.contains("://") ? url
            .substring(0, url.indexOf("://")) : "";
    }

    public static String getDomain(@Nullable String url) {
        String result = "";

        if (!TextUtils.isEmpty(url)) {
            // The query is cut before the path. This handles "x.be?a=/b", which would otherwise
            // keep "x.be?a=" as the domain.
            result = trimWww(trimHttp(url));

            if (result.contains("?")) {
                result = result.substring(0, result.indexOf('?'));
            }
            if (result.contains("/")) {
                result = result.substring(0, result.indexOf('/'));
            }
        }

        return result;
    }

    public static String getDomainAndPath(@Nullable String url) {
        String result = "";

        if (!TextUtils.isEmpty(url)) {
            result = trimWww(trimHttp(url));

            if (result.contains("?")) {
                result = result.substring(0, result.indexOf('?'));
            }
        }
        return result;
    }

    static String getPath(@Nullable String url) {
        String result = "";

        if (!TextUtils.isEmpty(url)) {
            // The host prefix is not trimmed here; the path starts after the first slash and ends
            // at the first "?". For "x.be?a=/b", the start index passes the end index, so the
            // result stays "".
            final String urlWithoutScheme = trimHttp(url);
            int pathEndIndex;
            int pathStartIndex;

            if (urlWithoutScheme.contains("/")) {
                pathStartIndex = urlWithoutScheme.indexOf('/') + 1;
            } else {
                pathStartIndex = urlWithoutScheme.length();
            }

            if (urlWithoutScheme.contains("?")) {
                pathEndIndex = urlWithoutScheme.indexOf('?');
            } else {
                pathEndIndex = urlWithoutScheme.length();
            }

            if (pathStartIndex <= pathEndIndex) {
                result = stripSlashes(urlWithoutScheme.substring(pathStartIndex, pathEndIndex));
            }
        }

        return result;
    }
}
