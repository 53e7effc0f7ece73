/*
 * Starts Android share intents. shareArticle shows the system chooser with the article URL as text
 * and the title as subject. share sends a URL straight to Facebook, Twitter or WhatsApp by package
 * name. When userHasApp reports the target app as absent, or no activity accepts the intent, the
 * Play Store page for that package is opened through PlayStoreUtils.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.common.utils.PlayStoreUtils;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.enums.ShareType;

public final class ShareUtils {

    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_WHATSAPP = "com.whatsapp";

    private ShareUtils() {
        // don't instantiate
    }

    public static void shareArticle(Activity activity, String title, String url) {
        // Always goes through a chooser titled with the share_title string, so the user picks the
        // receiving app.
        activity.startActivity(Intent.createChooser(getShareIntent(title, url), activity
                .getResources().getString(R.string.share_title)));
    }

    private static Intent getShareIntent(String title, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    public static void share(Context context, ShareType shareType, String url) {
        // Any ShareType other than these three does nothing.
        switch (shareType) {
            case FACEBOOK:
                launchApp(context, url, PACKAGE_FACEBOOK);
                break;
            case TWITTER:
                launchApp(context, url, PACKAGE_TWITTER);
                break;
            case WHATSAPP:
                launchApp(context, url, PACKAGE_WHATSAPP);
                break;
        }
    }

    private static void launchApp(Context context, String url, String packageToLaunch) {
        // This result alone decides between sending the intent and opening the Play Store.
        final boolean isInstalled = userHasApp(context, packageToLaunch);
        if (isInstalled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setPackage(packageToLaunch);
            try {
                // Twitter is wrapped in a chooser. Facebook and WhatsApp are started directly with
                // the intent bound to their package.
                if (packageToLaunch.equalsIgnoreCase(PACKAGE_TWITTER)) {
                    context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_title)));
                } else {
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Log.e("ActivityNotFoundException in ShareUtils: ", e.getMessage());
                PlayStoreUtils.openPlayStore(context, packageToLaunch);
            }
        } else {
            PlayStoreUtils.openPlayStore(context, packageToLaunch);
        }
    }

    private static boolean userHasApp(Context context, String packageToSearchFor) {
        boolean isInstalled;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageToSearchFor, 0);
            isInstalled = packageInfo.toString().equals(packageToSearchFor);
        } catch (PackageManager.NameNotFoundException e) {
            // A package the PackageManager cannot find is logged and reported as absent.
            Log.e("NameNotFoundException in ShareUtils: ", e.getMessage());
            return false;
        }
        return !isInstalled;
    }
}
