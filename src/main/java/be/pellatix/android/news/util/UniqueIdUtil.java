package be.pellatix.android.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Random;

/**
 * Utility method to get a unique id for the device running the app.
 */
public final class UniqueIdUtil {
	private static final String RANDOM_ID_PREFERENCES = "randomIdPreferences";
	private static final String RANDOM_ID_PREFERENCE = "randomIdPreference";

	/**
	 * Gets a unique id for the device running the app. It first tries to get a
	 * device specific id from the <code>TelephonyManager</code> (which needs the
	 * <code>android.permission.READ_PHONE_STATE</code> permission). If it is not
	 * found, it tries to get a so called android specific id. Finally, in case
	 * both of those fail, it generates a random id and stores that as a
	 * preference.
	 * 
	 * @param context
	 *            the context.
	 * @return a unique id for the device running the app.
	 */
	public static String getDeviceId(final Context context) {
		final TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Sources are tried in order: telephony device id, then ANDROID_ID, then a stored random
		// id. Each one is used only if it is non-empty.
		String id = telManager.getDeviceId();

		if (StringUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			if (StringUtils.isEmpty(id)) {
				id = getRandomId(context);
			}
		}
		
		return id;
	}

	private static String getRandomId(final Context context) {
		final SharedPreferences settings = context.getSharedPreferences(
				RANDOM_ID_PREFERENCES, Context.MODE_PRIVATE);
		// The random id is generated once and then reused from its own preferences file on later
		// calls.
		String id = settings.getString(RANDOM_ID_PREFERENCE, null);
		
		if (StringUtils.isEmpty(id)) {
			id = generateRandomID();

			final SharedPreferences storedId = context
					.getSharedPreferences(RANDOM_ID_PREFERENCES,
							Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = storedId.edit();
			editor.putString(RANDOM_ID_PREFERENCE, id);
			editor.commit();
		}
		
		return id;
	}

	/**
	 * The id is 20 characters drawn from 62 letters and digits, followed by the current epoch
	 * milliseconds. For example, 20 characters plus 13 digits gives 33 characters.
	 */
	private static String generateRandomID() {
		final int length = 20;
		final StringBuilder random = new StringBuilder();
		final Random rng = new Random();
		final String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		final int charactersLength = characters.length();

		for (int i = 0; i < length; i++) {
			random.append(characters.charAt(rng.nextInt(charactersLength)));
		}
		
		random.append(new Date().getTime());
		
		return random.toString();
	}
	
	/**
	 * Private constructor to prevent instantiation.
	 */
	private UniqueIdUtil() {
		// Nothing to implement.
	}
}
