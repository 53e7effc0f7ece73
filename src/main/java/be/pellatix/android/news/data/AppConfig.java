/*
 * Keeps app-wide configuration in static fields that any screen can read after setup. loadData
 * fills the app name, version, key, feature flags and the screen layout from resources and assets.
 * The layout is parsed once from XML assets and then serves the color and font lookups, which also
 * load it lazily if loadData has not run. Backend settings are fetched through DataProvider with
 * retries and cached here. The class also holds the pushed article's id and title, builds backend
 * URLs from string resources, and records poll votes in shared preferences.
 */
package be.pellatix.android.news.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.handler.LayoutHandler;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.Color;
import be.pellatix.android.news.model.Font;
import be.pellatix.android.news.model.Layout;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AppConfig {

	/**
	 * Set from the display metrics whenever the layout is loaded.
	 */
	public static float screenDensity;
	
	public static int screenWidth;
	public static int screenHeight;

	private static final String TAG = "AppConfig";

	/**
	 * Width threshold used by isHighResolution.
	 */
	private static final int MEDIUM_WIDTH = 420;
	/**
	 * Null until a settings fetch succeeds; getSettings and loadSettings retry while it stays
	 * null.
	 */
	private static Settings settings;

	private static String appName;
	private static String appVersion;
	private static String appPackageName;
	private static String ganKey;
	private static Layout layout;

	private static Long pushedArticleId;

	private static String pushedArticleTitle;
	
	private static boolean menuHasRegion;
	private static boolean ssoEnabled;

	public static Long getPushedArticleId() {
		return pushedArticleId;
	}

	public static void setPushedArticleId(Long pushedArticleId) {
		AppConfig.pushedArticleId = pushedArticleId;
	}

	public static String getPushedArticleTitle() {
		return pushedArticleTitle;
	}

	public static void setPushedArticleTitle(String pushedArticleTitle) {
		AppConfig.pushedArticleTitle = pushedArticleTitle;
	}

	/**
	 * Reloads the strings and flags on every call but parses the layout only the first time,
	 * because layout stays cached once it is set.
	 */
	public static void loadData(Context activity) {
		appName = activity.getString(R.string.app_name);
		appPackageName = activity.getString(R.string.app_pkg_name);
		ganKey = activity.getString(R.string.ganKey);

		if (layout == null)
			layout = loadLayoutConfig(activity);
		
		ssoEnabled = activity.getResources().getBoolean(R.bool.ssoEnabled);
		menuHasRegion =  activity.getResources().getBoolean(R.bool.hasRegion);

		try {
			PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getApplicationInfo().packageName, 0);
			// Keeps only the part of versionName before the first hyphen, so "3.2-beta" becomes
			// "3.2"; a name without a hyphen is kept whole.
			appVersion = pinfo.versionName.split("\\-")[0];
		} catch (PackageManager.NameNotFoundException e) {
			// Fallback used when the package manager cannot find this app's own package.
			appVersion = "0.0";
		}

	}

	/**
	 * Makes at most five fetch attempts: retries is compared before it is incremented, so the
	 * values 0 to 4 pass and the sixth test stops the loop. The loop also ends as soon as settings
	 * is non-null or the task is cancelled. Other exceptions are logged and retried, and if every
	 * attempt fails settings stays null.
	 */
	public static void loadSettings(Context context, AsyncTask task) {

		int retries = 0;
		while (settings == null && retries++ < 5) {
			try {

				DataProvider dataProvider = DataProvider.getInstance();
				settings = dataProvider.getSettings(context, task);

			} catch (TaskCancelledException e) {
				LogUtil.d(TAG, "Task cancelled");
				break;
			} catch (Exception e) {
				LogUtil.e(TAG, "Failed to parse settings: " + e.getMessage(), e);
			}
		}
	}

	public static String getAppName() {
		return appName;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static String getGanKey() {
		return ganKey;
	}

	/**
	 * Get the correct color for a string element
	 * 
	 * @param id
	 *            The id of the element for which the color must be loaded
	 * @param activity
	 * @return the correct color, will default to white (0xFFFFFFFF)
	 */
	public static int getColor(String id, Context activity) {
		if (layout == null)
			layout = loadLayoutConfig(activity);

		// A missing id yields opaque white rather than an exception.
		Color c = layout.getColor(id);
		if (c != null)
			return c.getColor();
		else
			return 0xFFFFFFFF;
	}

	/**
	 * Returns a font, if no font found, will return the default font.
	 * 
	 * @param id
	 *            the id of the element for which the correct style must be loaded
	 * @param activity
	 * @return the correct style
	 */
	public static Font getFont(String id, Context activity) {
		if (layout == null)
			layout = loadLayoutConfig(activity);

		// Looks up the exact id, then "default." plus the id, and only then builds a fallback.
		Font f = layout.getFont(id);
		if (f == null) {
			f = layout.getFont("default." + id);
			if (f == null) {
				// The fallback takes its colors from the layout entries "x" and "y" (white if they
				// are absent) and uses Helvetica at size 20 with normal style.
				f = new Font();
				f.backgroundColor = new Color();
				f.backgroundColor.setColor(getColor("x", activity));
				f.textColor = new Color();
				f.textColor.setColor(getColor("y", activity));
				f.fontName = "Helvetica";
				f.size = 20;
				f.style = "NORMAL";
				f.id = "default." + id;
				// The fallback is stored under "default." plus the id, so the next call for the
				// same id finds it in the second lookup instead of building another.
				layout.addFont(f);
			}
		}

		return f;
	}

	public static void configure(TextView view, String id, Context activity) {
		// getFont never returns null, so the view is always configured.
		Font f = getFont(id, activity);
		f.configure(view);
	}

	/**
	 * Loads the settings if they are not loaded yet
	 * 
	 * @return Settings object
	 */
	public static Settings getSettings(Context context, AsyncTask task) {
		// May still return null when every attempt in loadSettings failed or the task was
		// cancelled.
		if (settings == null) {
			loadSettings(context, task);
		}
		return settings;
	}

	/**
	 * Loads the correct layout
	 * 
	 * @param activity
	 */
	private static Layout loadLayoutConfig(Context activity) {

		// The context must be an Activity, because it is cast to read the window's display
		// metrics; any other Context fails with a ClassCastException.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.density;
		String filename = "layout.xml";
		// The generic layout.xml is always read first so it can act as the fallback.
		Layout defaultLayout = readLayoutFile(activity, filename);
		
		Layout l = null;
		// Only low, medium and high density get a specific file; any other density leaves l null,
		// so layout.xml is used alone.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			filename = "layout-ldpi.xml";
			l = readLayoutFile(activity, filename);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			filename = "layout-hdpi.xml";
			l = readLayoutFile(activity, filename);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			filename = "layout-mdpi.xml";
			l = readLayoutFile(activity, filename);
			break;
		}
		
		// A density file that parsed is linked to the generic layout through setDefaultLayout. If
		// the density file is missing or failed to parse, the generic layout is returned as it is,
		// and that can be null too.
		if (l != null){
			l.setDefaultLayout(defaultLayout);
		}else{
			l = defaultLayout;
		}
		
		return l;
	}

	/**
	 * Will load the correct layout file
	 * 
	 * @param activity
	 * @param filename
	 */
	private static Layout readLayoutFile(Context activity, String filename) {
		// Returns null when the asset cannot be opened or parsed; errors are logged, not thrown.
		Layout l = null;

		try {
			LayoutHandler lh = new LayoutHandler(null);
			parseXmlFileWithHandler(activity, filename, lh);
			l = lh.getLayout();
		} catch (IOException e) {
			LogUtil.e(TAG, "IO error", e);
		} catch (SAXException e) {
			LogUtil.e(TAG, "XML error", e);
		} catch (ParserConfigurationException e) {
			LogUtil.e(TAG, "Parser error", e);
		}
		return l;
	}

	private static void parseXmlFileWithHandler(Context activity, String filename, ContentHandler handler)
			throws IOException, ParserConfigurationException, SAXException {

		// Declared outside the try so finally can close it; it is still null if open fails.
		InputStream is = null;
		try {
			is = activity.getAssets().open(filename);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(handler);

			InputSource source = new InputSource(is);

			xr.parse(source);
		} finally {
			IOUtil.closeQuietly(is);
		}

	}

	/**
	 * Sets a poll as voted in the shared preferences
	 * 
	 * @param context
	 * @param id
	 *            poll id
	 */
	public static void setVoted(Context context, int id) {

		// Votes live in the private "Pollvotes" preferences file (mode 0) under keys such as
		// "poll42" for poll id 42.
		SharedPreferences settings = context.getSharedPreferences("Pollvotes", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("poll" + id, true);
		// commit writes synchronously, so a following hasVoted sees the flag.
		editor.commit();

	}

	/**
	 * Checks if user has already voted for a certain poll
	 * 
	 * @param context
	 * @param id
	 *            poll id
	 * @return true if the user has already voted, false if not
	 */
	public static boolean hasVoted(Context context, int id) {

		SharedPreferences settings = context.getSharedPreferences("Pollvotes", 0);
		// A poll id that was never stored reads as false.
		return settings.getBoolean("poll" + id, false);

	}

	public static String getBaseUrl(Context context) {
		
		// Fills the base URL format string with the backend domain and the country code, in that
		// order.
		String baseUrl = String.format(context.getString(R.string.base_url_deprecated),
				context.getString(R.string.backendDomain), context.getString(R.string.countryCode));
		return baseUrl;

	}
	
	public static String getJspUrl(Context context, String jsp){
		final String j2ee_app = "j2ee_app";

		// For jsp "push/pag/channel_list.jsp" the result is the base URL, then "/j2ee_app", then
		// the backendUrlElement string, then "/push/pag/channel_list.jsp".
		StringBuilder newBase = new StringBuilder(getBaseUrl(context));
		newBase.append("/");
		newBase.append(j2ee_app);
		newBase.append(context.getString(R.string.backendUrlElement));
		newBase.append("/");
		newBase.append(jsp);
		
		return newBase.toString();
	}

	public static String getRes() {
		// TODO: refactor away from string
		return isHighResolution() ? "HIGH" : "LOW";
	}

	public static boolean isHighResolution() {
		// Strictly greater than 420, so a width of 421 is high and 420 is low.
		return screenWidth > MEDIUM_WIDTH;
	}

	public static boolean menuHasRegion() {
		return menuHasRegion;
	}
	
	public static void setMenuHasRegion( boolean region ) {
		menuHasRegion = region;
	}

	public static boolean isSsoEnabled() {
		return ssoEnabled;
	}

}
