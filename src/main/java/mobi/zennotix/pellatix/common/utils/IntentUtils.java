package mobi.zennotix.pellatix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

import mobi.zennotix.pellatix.common.R;

/**
 * Utility methods for navigation with Intents
 */
public class IntentUtils {
    /**
     * Go up one activity in the parent stack as defined by the Activity in the Manifest. Opens a new instance if the
     * parent activity is not running.
     * <p/>
     * Uses {@link NavUtils#getParentActivityIntent(Activity)} and sets
     * {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} in {@link NavUtils#navigateUpTo(Activity, android.content.Intent)}, or a
     * {@link TaskStackBuilder} if the up task has to be recreated.
     *
     * @param from        the current activity
     * @param bundle      the extras to pass
     * @param defaultMain which activity to go up if one is not defined in the manifest
     */
    public static final void navigateUpToHome(Activity from, Bundle bundle, Class<? extends Activity> defaultMain) {
        // A null activity does nothing.
        if (from == null) {
            return;
        }

        Intent upIntent = NavUtils.getParentActivityIntent(from);
        if (upIntent == null) {
            upIntent = new Intent(from, defaultMain);
        }

        // Extras are added before the recreate check, so both branches deliver them.
        if (bundle != null) {
            upIntent.putExtras(bundle);
        }

        // This task is going to be new and won't be considered yours - create a new task
        if (NavUtils.shouldUpRecreateTask(from, upIntent)) {
            // Builds the parent chain declared in the manifest, so Back from the target follows
            // it.
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(from);
            taskBuilder.addNextIntentWithParentStack(upIntent).startActivities();
        }
        // This task is yours; reuse that activity if possible
        else {
            // CLEAR_TOP finishes the activities above an existing instance of the target instead
            // of stacking a new one.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(from, upIntent);
        }
        // Must follow the start call, because overridePendingTransition applies to the transition
        // just requested.
        from.overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
    }

    /**
     * See {@link IntentUtils#navigateUpToHome(Activity, android.os.Bundle, Class)}
     */
    public static final void navigateUpToHome(Activity from, Class<? extends Activity> defaultMain) {
        navigateUpToHome(from, null, defaultMain);
    }
}
