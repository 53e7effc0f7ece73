package be.pellatix.android.news.util;

import android.app.Activity;
import android.os.Bundle;

import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.model.Settings;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

/**
 * Utility class containing methods for dealing with Google publisher ad views
 * through the DoubleClick for Publishers API.
 */
public final class PublisherAdViewUtil {
	public static final String AD_HOME = "home";
	public static final String AD_PHOTO_ALBUM = "photoalbum";
	public static final String AD_ARTICLE = "article";
	public static final String AD_24 = "24";

	public static final String POSITION_MOBILE1 = "mobile1";
	public static final String POSITION_MOBILE2 = "mobile2";
	public static final String POSITION_MOBILE3 = "mobile3";

	private static final int AD_WIDTH = 320;
	private static final int AD_HEIGHT_SMALL = 100;
	private static final int AD_HEIGHT_LARGE = 250;

	/**
	 * Creates and loads a new <code>PublisherAdView</code> given a certain
	 * <code>position</code>. The <code>adUnitIdSubPart</code> is used to create
	 * the ad unit id (together with the ad unit id root in
	 * <code>settings</code> and suffix in <code>section</code>).
	 * 
	 * @param activity
	 *            the current activity or <code>null</code> to default to the
	 *            current activity from <code>AppState</code>.
	 * @param settings
	 *            the current settings.
	 * @param adUnitIdSubPart
	 *            the part after the ad unit id root ('android/').
	 * @param section
	 *            the suffix after the <code>adUnitIdSubPart</code>. Can be
	 *            <code>null</code>.
	 * @param position
	 *            the position.
	 * @return a new, loaded <code>PublisherAdView</code>.
	 */
	public static PublisherAdView createAdView(
			final Activity activity, final Settings settings, final String adUnitIdSubPart, final String section, final String position) {
		// Unknown positions get an empty size array.
		final AdSize[] adSizes = getAdSizes(position);
		final String adUnitId = getAdUnitId(adUnitIdSubPart, section, settings);
		// A null activity falls back to the current activity held by AppState.
		final Activity actualActivity = activity == null ? AppState
				.getInstance().getCurrentActivity() : activity;
		final PublisherAdView adView = new PublisherAdView(actualActivity);
		adView.setAdSizes(adSizes);
		adView.setAdUnitId(adUnitId);

		// Without settings no request is sent, and the view is returned unloaded.
		if (adUnitId != null) {
			final PublisherAdRequest.Builder request = new PublisherAdRequest.Builder();
			final Bundle bundle = new Bundle();
			// These extras go with every request; "positie" carries the position string unchanged.
			bundle.putString("positie", position);
			bundle.putString("color_text", "808080");
			final AdMobExtras extras = new AdMobExtras(bundle);
			adView.loadAd(request.addNetworkExtras(extras).build());
		}

		return adView;
	}

	public static AdSize[] getAdSizes(final String position) {
		final AdSize[] adSizes;

		// mobile1 allows only 320x100, while mobile2 and mobile3 allow either 320x100 or 320x250.
		if (POSITION_MOBILE1.equals(position)) {
			adSizes = new AdSize[] { new AdSize(AD_WIDTH, AD_HEIGHT_SMALL) };
		} else if (POSITION_MOBILE2.equals(position)
				|| POSITION_MOBILE3.equals(position)) {
			adSizes = new AdSize[] { new AdSize(AD_WIDTH, AD_HEIGHT_SMALL),
					new AdSize(AD_WIDTH, AD_HEIGHT_LARGE) };
		} else {
			adSizes = new AdSize[] {};
		}

		return adSizes;
	}

	/**
	 * Gets the ad unit id from the ad unit id root in the <code>settings</code>, a sub part and a suffix.
	 * 
	 * @param adUnitIdSubPart the part after the ad unit id root and 'android/'
	 * 						  ('article' for article, for instance) 	
	 * @param section the the suffix after the <code>adUnitIdSubPart</code>. Can be
	 *            <code>null</code>.
	 * @param settings the settings with the ad unit id root. 
	 * @return the ad unit id, lower case, or <code>null</code> if <code>settings</code> is <code>null</code>.
	 */
	public static String getAdUnitId(final String adUnitIdSubPart, final String section,
			final Settings settings) {
		final String adUnitId;

		if (settings != null) {
			// Lowercasing runs after the section is appended, so the whole id ends up lower case.
			adUnitId = getAdUnitId(adUnitIdSubPart, section, settings.getDfpUnitIdRoot())
					.toLowerCase();
		} else {
			adUnitId = null;
		}

		return adUnitId;
	}

	private static String getAdUnitId(final String adUnitIdSubPart, final String section,
			final String adUnitIdRoot) {
		final String adUnitId;

		// Spaces in the section become underscores. For example, root "root/", sub part "article"
		// and section "Sport News" give "root/android/article_Sport_News". The caller then
		// lowercases this to "root/android/article_sport_news".
		if (section != null && section.length() != 0) {
			adUnitId = adUnitIdRoot + "android/" + adUnitIdSubPart + "_"
					+ section.replace(' ', '_');
		} else {
			// A null or empty section adds no underscore and no suffix.
			adUnitId = adUnitIdRoot + "android/" + adUnitIdSubPart;
		}

		return adUnitId;
	}

	/**
	 * Private constructor to prevent instantiation.
	 */
	private PublisherAdViewUtil() {
		// Nothing to implement
	}
}
