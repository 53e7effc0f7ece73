/*
 * Sends a page view by loading an HTML template from assets into a new JavaScript-enabled WebView
 * after filling in a key and a page path. Nothing happens unless the countryCode string resource
 * is "be". The template text is read from assets once and kept in a static field for all later
 * calls.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.webkit.WebView;

import be.pellatix.android.news.R;

public final class CimUtil {

	private static String cimTemplate;

	public static final String KEY_TODAY = "vandaag";
	public static final String KEY_REGION = "regio";
	public static final String KEY_TOP_10 = "top10";
	public static final String KEY_OTHER = "other";

	public static final String SUB_HOME = "home";
	public static final String SUB_DETAIL = "detail";
	public static final String SUB_NEWS_24 = "news24";
	public static final String SUB_SPLASH = "splash";
	public static final String SUB_SETTINGS = "settings";
	public static final String SUB_LIVE_HOME = "/live/home";
	public static final String SUB_REGION_HOME = "/news/home";
	public static final String SUB_REGION_DETAIL = "/news/detail";
	public static final String SUB_SEARCH = "search";
	public static final String SUB_MOST_READ_DETAIL = "meestgelezen/detail";
	public static final String SUB_PHOTO_ALBUMS = "photoalbums";
	public static final String SUB_PHOTO_ALBUMS_DETAIL = "photoalbums/detail";
	public static final String SUB_COMMENTS = "comments";
	public static final String SUB_UPLOAD = "/ugc/manage";
	public static final String SUB_UGC_HOME = "/ugc/home";
	public static final String SUB_UGC_DETAIL = "/ugc/detail";

	public static final String SUB_UGC_LIST_AUTHOR = "/ugc/list";

	public static final String SUB_EDITORS_DETAIL = "redactie/detail";

	public static void sendCimData(final Context context, final CharSequence key, final CharSequence page) {
		if ("be".equals(context.getString(R.string.countryCode))) {
			// A null key is turned into the text "null" before it is substituted.
			final String cimTemplate = getTemplate(context, key == null? "null" : key, page);
			final WebView cimWebView = ViewUtil.createJavascriptWebView(context);
			cimWebView.loadDataWithBaseURL(null, cimTemplate, "text/html", "UTF-8", null);
		}
	}

	private static String getTemplate(final Context context, final CharSequence key, final CharSequence page) {
		// Both placeholders are filled from the key: with key "regio" and page "detail", {{key}}
		// becomes "regio" and {{page}} becomes "regio/detail".
		return getTemplate(context).replace("{{key}}", key).replace("{{page}}", key + "/" + page);
	}

	private static String getTemplate(final Context context) {
		// Read once from assets; whatever FileUtil returns, even after a read failure, is kept and
		// reused by every later call.
		if (cimTemplate == null) {
			cimTemplate = FileUtil.readTextFile("cimTemplate.html", context);
		}
		return cimTemplate;
	}

	private CimUtil() {
		super();
	}
}
