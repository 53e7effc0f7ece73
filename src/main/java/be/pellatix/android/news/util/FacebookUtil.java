/*
 * Picks an app id string by checking which known suffix the running package name ends with.
 */
package be.pellatix.android.news.util;

import android.content.Context;

public final class FacebookUtil {

	/**
	 * These are matched against the end of the package name with endsWith, so whatever comes
	 * before the suffix is ignored.
	 */
	private static final String VK = "mobilevk";
	private static final String DEMORGEN = "mobiledm";
	private static final String PAROOL = "mobilepa";
	private static final String SUR = "mobile7sur7";
	private static final String TROUW = "mobiletr";
	private static final String AD = "mobilead";
	private static final String HLN = "mobilehln";

	public static String getAppId(final Context context) {
		String appPackage = context.getPackageName();

		// Suffixes are tested in this order and the first match wins; a package that matches none
		// of them gets an empty string.
		if (appPackage.endsWith(DEMORGEN)) {
			return "FACEBOOK_APP_ID_DM";
		} else if (appPackage.endsWith(HLN)) {
			return "FACEBOOK_APP_ID_HLN";
		} else if (appPackage.endsWith(SUR)) {
			return "FACEBOOK_APP_ID_7SUR7";
		} else if (appPackage.endsWith(PAROOL)) {
			return "FACEBOOK_APP_ID_PA";
		} else if (appPackage.endsWith(TROUW)) {
			return "FACEBOOK_APP_ID_TR";
		} else if (appPackage.endsWith(VK)) {
			return "FACEBOOK_APP_ID_VK";
		} else if (appPackage.endsWith(AD)) {
			return "FACEBOOK_APP_ID_AD";
		} else {
			return "";
		}
	}
}
