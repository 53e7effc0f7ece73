package be.pellatix.android.news.util;

import android.app.Activity;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.ShareElement;

import java.text.MessageFormat;

public final class ShareUtil {
	/**
	 * Share an article with the dialog. This opens an intent with the default
	 * social media networks. The chosen network can then be used to share the
	 * article.
	 * 
	 * @param shareElement
	 *            the ShareElement containing the information to share about.
	 * @param activity
	 *            the currently active activity.
	 */
	public static void shareArticle(final ShareElement shareElement,
			final Activity activity) {
		// A null element shares nothing.
		if (shareElement != null) {
			// getString formats the tweet pattern with the hashtag first. The result is then a
			// MessageFormat pattern with the title as argument, so single quotes in it act as
			// escapes.
			final StringBuilder tweet = new StringBuilder(MessageFormat.format(
					activity.getString(R.string.tweet,
							activity.getString(R.string.hashtag)),
					shareElement.getTitle()));
			tweet.append(" ");
			if (StringUtils.isNotEmpty(shareElement.getShareHashTag())) {
				tweet.append(shareElement.getShareHashTag());
				tweet.append(" ");
			}
			tweet.append(shareElement.getShareUri());

			IntentUtil.openShareIntent(tweet.toString(), activity);
		}
	}

	private ShareUtil() {
		// Utility class.
	}
}
