/*
 * Builds the backend URLs by plain string concatenation, using base addresses and the application
 * id from string resources and resolution and version values from AppConfig. Most API URLs go
 * through getBaseUrl(path, context), which gives base_url + "/" + applicationIdV2 + path, followed
 * by endpoint-specific segments and query parameters. Static images use base_url_static instead,
 * SSO login uses sso_url, and the widget URL is a fixed literal. Nothing is cached, so each call
 * reads the resources again.
 */
package be.pellatix.android.news.app;

import android.content.Context;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.sso.SsoAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class BackendV2Settings {

    /**
     * Sent as deviceType by getTemplateUrl and getResourceFileUrl.
     */
    private static final String OSTypePath = "ANDROID";

    private static final String RESOURCE = "resources";
    private static final String TEMPLATE = "template";

    private static final String PATH_ARTICLES = "/articles";
    private static final String PATH_USER = "/user";
    private static final String PATH_SSO = "/sso";
    private static final String PATH_USER_ACCESS_TOKEN = PATH_USER + "/accesstoken";

    private static final String PATH_SETTINGS = "/config/settings";
    private static final String PATH_START_PAGE = "/startpage";
    private static final String PATH_CONFIG = "/config";
    private static final String PATH_BUTTONS = "/buttons";
    private static final String PATH_PHOTOS = "/images";
    private static final String PATH_POLL = "/polls";
    private static final String PATH_TOP_NEWS = PATH_ARTICLES + "/top";
    private static final String PATH_PUSH_CHANNELS = "/pushchannels";
    private static final String PATH_PUSH_REGISTRATION = "/pushmessages";
    private static final String PATH_LIVE_EVENTS = "/events";
    private static final String PATH_FOOTBALL = "/football";

    private static final String PATH_SITES = "/regio/sites";
    private static final String PATH_CATEGORIES = "/regio/categories";
    private static final String PATH_UGC = "/regio/ugc";

    private static final String PATH_PHOTO_OVERVIEW = "/photooverview";
    private static final String PATH_PHOTO_ALBUM = "/photoalbum";


    /**
     * No separator is added between "/images" and imageName, so the name must begin with "/" to
     * form its own segment. For example, "/logo.png" gives base_url_static + "/images/logo.png".
     */
    public static String getPhotoUrl(String imageName, Context context) {
        return getBaseStaticUrl(PATH_PHOTOS, imageName, context);
    }

    public static String getButtonUrl(String imageName, Context context) {
        return getBaseStaticUrl(PATH_BUTTONS, imageName, context);
    }

    public static String getSettingsUrl(Context context) {
        return getBaseUrl(PATH_SETTINGS, context);
    }

    /**
     * The {navigationId} token stays as literal text because this method does not fill it in, so
     * whoever uses the URL has to substitute it.
     */
    public static String getLiveSportsEventsUrl(Context context){
        return getBaseUrl(PATH_LIVE_EVENTS, context) + "?navigationId={navigationId}&res=" + AppConfig.getRes();
    }

    //Regio
    public static String getCategoriesUrl(Context context) {
        return getBaseUrl(PATH_CATEGORIES, context);
    }

    public static String getUgcPhotoDetailUrl(Context context, long photoId) {
        return getBaseUrl(PATH_UGC, context) + "/" + photoId + "?res=" + AppConfig.getRes();
    }

    /**
     * The site and author variants share getUgcUrl and differ only in the name of the filter
     * parameter.
     */
    public static String getUgcUrlForSite(long categoryId, long siteId, int offset, Context context) {
        return getUgcUrl(categoryId, "siteId", siteId, offset, context);
    }

    public static String getUgcUrlForAuthor(long categoryId, long authorId, int offset, Context context) {
        return getUgcUrl(categoryId, "userId", authorId, offset, context);
    }

    public static String getUgcUploadContentUrl(Context context) {
        return getBaseUrl(PATH_UGC, context) + "?res=" + AppConfig.getRes();
    }

    public static String getLikeUrl(long ugcId, Context context) {
        return getBaseUrl(PATH_UGC, context) + "/" + ugcId + "/likes";
    }

    public static String getSitesUrl(Context context) {
        return getBaseUrl(PATH_SITES, context);
    }

    // SSO
    public static String ssoUrl(String scheme, Context context) {
        return context.getString(R.string.sso_url)
                + "?client_id="
                + context.getString(R.string.sso_client_id)
                + "&service="
                + context.getString(R.string.sso_scheme)
                + "://auth/"
                + scheme;
    }

    /**
     * Unlike getBaseUrl(path, context), the path comes before the application id here: base_url +
     * "/sso/" + applicationIdV2 + "/getAccessToken".
     */
    public static String ssoAccessTokenUrl(Context context) {
        return getBaseUrl(context)
                + PATH_SSO
                + "/"
                + context.getString(R.string.applicationIdV2)
                + "/getAccessToken";
    }

    /**
     * ssoAction is appended through its toString(), so the query value is whatever text that
     * method returns.
     */
    public static String ssoValidationUrl(SsoAction ssoAction, Context context) {
        return getBaseUrl(PATH_USER_ACCESS_TOKEN, context)
                + "?ssoActionType="
                + ssoAction;
    }

    public static String ssoRefreshUrl(Context context) {
        return getBaseUrl(PATH_USER_ACCESS_TOKEN, context);
    }

    public static String ssoUserDataUrl(Context context) {
        return getBaseUrl(PATH_USER, context);
    }

    /**
     * Central builder for API URLs, giving base_url + "/" + applicationIdV2 + path. path is
     * expected to start with "/", as the PATH_ constants do.
     */
    private static String getBaseUrl(String path, Context context) {
        return getBaseUrl(context)
                + "/"
                + context.getString(R.string.applicationIdV2)
                + path;
    }

    /**
     * Joins the three parts with no separator, so parameter must supply its own leading "/".
     */
    private static String getBaseStaticUrl(String parameter, String path, Context context) {
        return context.getString(R.string.base_url_static) + parameter + path;
    }

    private static String getBaseUrl(Context context) {
        return context.getString(R.string.base_url);
    }

    /**
     * The page size is fixed at 20 and offset selects the page, so the next page is requested with
     * offset + 20. resourceId is the name of the filter parameter, "siteId" or "userId" from the
     * two public callers.
     */
    private static String getUgcUrl(long categoryId, String resourceId, long id, int offset, Context context) {
        String url = getBaseUrl(PATH_UGC, context)
                + "?categoryId="
                + categoryId
                + "&"
                + resourceId
                + "="
                + id
                + "&limit=20"
                + "&offset="
                + offset;
        return url;
    }

    /**
     * The boxed arguments are concatenated directly, so a null siteId, limit or offset becomes the
     * text "null" in the URL.
     */
    public static String getRegionNewsUrl(Context context, Long siteId, Long limit, Long offset) {
        return getBaseUrl(PATH_SITES, context)
                + "/"
                + siteId
                + "/news"
                + "?limit="
                + limit
                + "&offset="
                + offset
                + "&res="
                + AppConfig.getRes();
    }

    /**
     * The template and resource URLs differ only in their last path segment, and both identify the
     * client by deviceType=ANDROID and the app version.
     */
    public static String getTemplateUrl(Context context) {
        return getBaseUrl(PATH_CONFIG, context)
                + "/"
                + TEMPLATE
                + "?deviceType="
                + OSTypePath
                + "&version="
                + AppConfig.getAppVersion();
    }

    public static String getResourceFileUrl(Context context) {
        return getBaseUrl(PATH_CONFIG, context)
                + "/"
                + RESOURCE
                + "?deviceType="
                + OSTypePath
                + "&version="
                + AppConfig.getAppVersion();
    }

    public static String getSavingFavoriteSiteUrl(long siteId, Context context) {
        return getBaseUrl(PATH_USER, context)
                + "?favoriteSiteId="
                + String.valueOf(siteId);
    }

    public static String getPhotoOverviewUrl(Context context) {
        return getBaseUrl(PATH_PHOTO_OVERVIEW, context) + "?res=" + AppConfig.getRes();
    }

    public static String getTopNewsUrl(Context context) {
        return getBaseUrl(PATH_TOP_NEWS, context) + "?version=" + AppConfig.getAppVersion();
    }

    public static String getPollUrl(long cellId, long optionId, Context context) {
        return getBaseUrl(PATH_POLL, context) + "/" + cellId + "/" + optionId;
    }

    public static String getCommentsUrl(long articleId, Context context) {
        return getBaseUrl(PATH_ARTICLES, context) + "/" + articleId + "/comments?version=" + AppConfig.getAppVersion();
    }

    public static String getNews24Url(long navigationId, int offset, int limit, Context context) {
        return getBaseUrl(PATH_ARTICLES, context) + "/24h?navigationId=" + navigationId + "&offset=" + offset + "&limit=" + limit + "&res=" + AppConfig.getRes();
    }

    /**
     * URLEncoder encodes spaces as "+", so they are rewritten to "%20". A "+" typed by the user
     * was already turned into "%2B" and is not affected, so "a+b c" becomes "a%2Bb%20c". The catch
     * branch escapes only spaces, and it is reached only if UTF-8 is unsupported, which Java
     * requires every platform to support.
     */
    public static String getSearchUrl(String search, int offset, int limit, Context context) {
        String encodedSearch;
        try {
            encodedSearch = URLEncoder.encode(search, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            encodedSearch = search.replace(" ", "%20");
        }
        return getBaseUrl(PATH_ARTICLES, context) + "/_search?search=" + encodedSearch + "&offset=" + offset + "&limit=" + limit + "&res=" + AppConfig.getRes();
    }

    public static String getPhotoAlbumUrl(String itemId, Context context) {
        return getBaseUrl(PATH_PHOTO_ALBUM, context) + "/" + itemId;
    }

    public static String getStartPageUrl(Context context) {
        return getBaseUrl(PATH_START_PAGE, context) + "?startPageVersion=" + context.getString(R.string.startPageVersion) + "&version=" + AppConfig.getAppVersion() + "&res=" + AppConfig.getRes();
    }

    /**
     * relativeUrl is appended straight to base_url without the application id, so it must carry
     * its own leading "/".
     */
    public static String getContentUrl(String relativeUrl, Context context) {
        return getBaseUrl(context) + relativeUrl;
    }

    /**
     * The topNewsBadge parameter is added only for a positive badgePosition, so 0 or a negative
     * value leaves it out.
     */
    public static String getArticleDetailUrl(Context context, long articleId, long badgePosition) {
        String url = getBaseUrl(PATH_ARTICLES, context) + "/" + articleId + "?app=android" + "&res=" + AppConfig.getRes() + "&version=" + AppConfig.getAppVersion();
        if (badgePosition > 0) {
            return url + "&topNewsBadge=" + badgePosition;
        }
        return url;
    }

    /**
     * Player URLs carry the res parameter, while the lineup and stats URLs do not.
     */
    public static String getPlayerUrl(long eventId, String playerId, Context context) {
        return getFootballBaseUrl(eventId, context) + "/players/" + playerId + "?res=" + AppConfig.getRes();
    }

    public static String getLineUpUrl(long eventId, Context context) {
        return getFootballBaseUrl(eventId, context) + "/lineup";
    }

    public static String getStatsUrl(long eventId, Context context) {
        return getFootballBaseUrl(eventId, context) + "/stats";
    }

    /**
     * Fixed external widget address that is not taken from resources, and key is appended without
     * URL encoding.
     */
    public static String getCrowdyNewsUrl(String key) {
        return "http://widget.breakingburner.com/fullscreen/mobile.html?k=" + key;
    }

    /**
     * Shared prefix base_url/applicationIdV2/football/eventId for the player, lineup and stats
     * URLs.
     */
    private static String getFootballBaseUrl(long eventId, Context context) {
        return getBaseUrl(PATH_FOOTBALL, context) + "/" + eventId;
    }
}
