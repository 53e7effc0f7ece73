package be.pellatix.android.news.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.data.PushRegistrationProvider;

/**
 * Utility class to handle upgrading from one application version to the next.
 */
public final class UpgradeUtil {
	private static final int VERSIONCODE_INVALID = -1;
	private static final int VERSIONCODE_REFRESH_REGISTRATION = 2008001;
	private static final int VERSIONCODE_CLEAR_CACHED_BUTTONS = 2009001;

	/**
	 * Upgrades so some operations can be executed needed for the given version. For instance, on the first
	 * start after an update, the registration will be refreshed.
	 * 
	 * @param context the context of the current app.
	 */
	public static void upgrade(final Context context) {
		final int oldVersionCode = PreferencesUtil
				.getApplicationVersionCode(context);
		final int currentVersionCode = getCurrentVersionCode(context);
		
		// The steps run only when the stored code differs from the installed one. Storing the
		// current code afterwards makes them run once per version change.
		if (oldVersionCode != currentVersionCode) {
			// Uses <=, so a stored code equal to 2008001 still refreshes, as does 0 when no code
			// was stored. Refreshing only happens if some channel is subscribed.
			if (oldVersionCode <= VERSIONCODE_REFRESH_REGISTRATION 
					&& PreferencesUtil.isSubscribedToAnyChannel(context)) {
				PushRegistrationProvider.refreshRegistration(context);
			}

			// Uses <, so any earlier code, including 0, clears the old image cache.
			if (oldVersionCode < VERSIONCODE_CLEAR_CACHED_BUTTONS) {
				ImageProvider.getInstance().clearOldImageCache(context);
			}

			PreferencesUtil.setApplicationVersionCode(context, currentVersionCode);
		}
	}
	
	/**
	 * Checks whether the current launch is the first time the app is launched.
	 * 
	 * @param context the context of the current app.
	 * @return <code>true</code> if the current launch is the first one.
	 */
	public static boolean isFirstTimeLaunch(final Context context) {
		// Stays true until upgrade() first stores a version code.
		return PreferencesUtil.getApplicationVersionCode(context)
				== PreferencesUtil.APP_VERSIONCODE_NONE;
	}
	
	/**
	 * Gets the current version code from the context.
	 * 
	 * @param context the context to get the current version code from.
	 * @return the current version code or VERSIONCODE_INVALID if the package can't be found.
	 */
	private static int getCurrentVersionCode(final Context context) {
		// If the package lookup fails, -1 is returned, and upgrade() stores it like any other
		// code.
		int currentVersionCode = VERSIONCODE_INVALID;
		
		try {
			final PackageInfo pinfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			currentVersionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Version can't be found, invalid version code
		}
		
		return currentVersionCode;
	}
}
