package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAccount;

public class UserUtil {

	/**
	 * Gets the user data, if available. These are saved in preferences.
	 * 
	 * @return a UserData element if available, <code>null</code> otherwise.
	 */
	public static UserData getUserData(final Context context) {
		return PreferencesUtil.getUserData(context);
	}

	/**
	 * Updates the preferred site for the user. The site is saved in
	 * preferences.
	 * 
	 * @param site
	 *            the new preferred site.
	 */
	public static void updatePreferedSite(final DPPSite site, final Context context) {
		// Expects user data to be stored already. The parsed copy is changed and then saved back
		// as a whole.
		final UserData userData = UserUtil.getUserData(context);

		userData.setFavoriteSite(site);
		PreferencesUtil.setUserData(context, userData);
	}

	/**
	 * Checks if <code>site</code> is the user's favorite.
	 * 
	 * @param site
	 *            the site to check for.
	 * @return <code>true</code> if <code>site</code> is the user's favorite,
	 *         <code>false otherwise</code>.
	 */
	public static boolean siteIsUserFavorite(final DPPSite site, final Context context) {
		UserData userData = getUserData(context);

		// Only stored user data with a favorite site can match, and site must be non-null.
		return userData != null
				&& userData.getFavoriteSite() != null
				&& userData.getFavoriteSite().getId() == site.getId();
	}

	public static boolean userHasFavoriteSite(final Context context) {
		UserData userData = getUserData(context);

		return userData != null && userData.getFavoriteSite() != null;
	}

	public static String getUserName(final Context context) {
		return getUserName(getUserData(context));
	}

	public static String getUserName(final UserData userData) {
		String userName = null;

		if (userData != null) {
			// Expects the user data to carry an SSO account with a profile. The name is first and
			// last name joined by one space.
			final SsoAccount.SsoUserProfile userProfile = userData.getSsoAccount()
					.getUserProfile();
			userName = userProfile.getFirstName() + " "
					+ userProfile.getLastName();
		}

		return userName;
	}

	/**
	 * Checks whether the UGC item with id <code>ugcId</code> is liked by the
	 * user.
	 * 
	 * @param ugcId
	 *            a UGC photo id.
	 * @return <code>true</code> if the UGC item is liked by the user,
	 *         <code>false</code> otherwise.
	 */
	public static boolean ugcIsLikedByUser(final long ugcId, final Context context) {
		final UserData userData = UserUtil.getUserData(context);

		// The long id is boxed to Long for the contains check.
		return userData != null && userData.getLikedUgcIds().contains(ugcId);
	}
}
