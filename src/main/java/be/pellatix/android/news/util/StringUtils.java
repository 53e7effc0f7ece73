/*
 * Static helpers in which isEmpty and isBlank count null as empty, and the other checks build on
 * them.
 */
package be.pellatix.android.news.util;

import java.util.Collection;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static boolean isBlank(CharSequence s) {
		// Blank means empty after trimming, so "  " is blank but not empty.
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(CharSequence s) {
		return !isBlank(s);
	}

	/**
	 * Replaces each search string by the replacement at the same index, in one pass over text.
	 */
	public static String replaceEach(String text, String[] search, String[] replacement) {
		if (isEmpty(text)) {
			return text;
		}
		StringBuilder result = new StringBuilder();
		int i = 0;
		// At each position the search strings are tried in array order, and empty ones are
		// skipped. With search ["a","ab"], the text "ab" becomes replacement[0] followed by "b".
		// Replaced text is never searched again, and a null replacement deletes the match.
		outer:
		while (i < text.length()) {
			for (int k = 0; k < search.length; k++) {
				if (isNotEmpty(search[k]) && text.startsWith(search[k], i)) {
					result.append(replacement[k] == null ? "" : replacement[k]);
					i += search[k].length();
					continue outer;
				}
			}
			result.append(text.charAt(i++));
		}
		return result.toString();
	}

	public static String join(Collection<?> items, String separator) {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (Object item : items) {
			if (!first) {
				result.append(separator);
			}
			first = false;
			result.append(item);
		}
		return result.toString();
	}

	/**
	 * Only the first character is upper-cased, and the rest is kept as it is.
	 */
	public static String capitalise(String s) {
		return isEmpty(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
