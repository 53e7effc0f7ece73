package be.pellatix.android.news.util;

import android.content.Context;
import android.view.MenuItem;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.activity.BaseActionBarActivity;
import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.model.Startpage;

/**
 * Utility class with methods for easy menu opertations.
 */
public final class MenuUtil {

	/**
	 * Private constructor to prevent instantiation.
	 */
	private MenuUtil() {
		// Nothing to implement
	}

	/**
	 * Checks if a menu item is a 'previous' or a 'next' menu button and if so
	 * switches the icon (and thus also disabled state) depending on
	 * <code>firstArticleActive</code> and <code>lastArticleActive</code>.
	 * 
	 * @param menuItem
	 *            the menu item.
	 * @param firstArticleActive
	 *            <code>true</code> if the current article is the first
	 *            article.
	 * @param lastArticleActive
	 *            <code>true</code> if the current article is the last
	 *            article.
	 * @return <code>true</code> if a state update has been done,
	 *         <code>false</code> if the menu item is not a previous/next button.
	 */
	public static boolean setArrowState(final MenuItem menuItem,
			final boolean firstArticleActive, final boolean lastArticleActive) {
		boolean updated = false;

		// Stays false for any item other than previous or next, so the caller can tell whether
		// this item was handled here.
		if (menuItem.getItemId() == R.id.previous) {
			// The disabled icon and setEnabled(false) always change together: on the first article
			// the previous arrow is greyed out and cannot be pressed.
			menuItem.setIcon(firstArticleActive ? R.drawable.arrow_left_disabled
					: R.drawable.arrow_left);
			menuItem.setEnabled(!firstArticleActive);
			updated = true;
		} else if (menuItem.getItemId() == R.id.next) {
			menuItem.setIcon(lastArticleActive ? R.drawable.arrow_right_disabled
					: R.drawable.arrow_right);
			menuItem.setEnabled(!lastArticleActive);
			updated = true;
		}

		return updated;
	}

	/**
	 * Finishes the current activity if needed (back button "up" press on action
	 * bar).
	 * 
	 * @param context
	 *            the current context.
	 */
	public static void finishActivityIfNeeded(final Context context) {
		// The cast throws ClassCastException unless the context is a BaseActionBarActivity.
		final BaseActionBarActivity activity = (BaseActionBarActivity) context;

		if (activity instanceof StartpageActivity) {
			final StartpageActivity startPageActivity = (StartpageActivity) activity;
			final Startpage container = startPageActivity.getDPPView()
					.getContent();

			// An up press on a start page only finishes it when its content has a type; otherwise
			// the activity stays open.
			if (container.getType() != null) {
				activity.finish();
			}
		} else if (activity instanceof PushMessageActivity) {
			final PushMessageActivity pushMessageActivity = (PushMessageActivity) activity;
			// Push message and authentication screens close their parent activities too, not only
			// the current one.
			pushMessageActivity.finishCurrentAndParentPushMessageActivities();
		} else if (activity instanceof AuthenticationActivity) {
			final AuthenticationActivity authenticationActivity = (AuthenticationActivity) activity;
			authenticationActivity.finishCurrentAndParentActivities();
		} else {
			activity.finish();
		}
	}
}
