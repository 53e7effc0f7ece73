package mobi.zennotix.android.pellatix.hln.utils.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.utils.CrashlyticsUtils;

public class ExternalLinkHandler implements LinkHandler {

    private static final String TAG = "ExternalLinkHandler";
    private static final String FACEBOOK_AUTHORITY = "www.facebook.com";

    private final Context context;
    private final String baseUrl;
    private final PackageManager pm;

    public ExternalLinkHandler(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.pm = context.getPackageManager();
    }

    @Override
    public boolean canHandleLink(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri baseUri = Uri.parse(baseUrl);
            Uri targetUri = Uri.parse(url);
            return targetUri.getAuthority() == null || !targetUri.getAuthority().equalsIgnoreCase(baseUri.getAuthority());
        }
        return false;
    }

    @Override
    public void handleLink(InternalLinkListener linkListener, String url) {
        try {

            Uri targetUri = Uri.parse(url);

            if (targetUri.getAuthority() != null && targetUri.getAuthority().equals(FACEBOOK_AUTHORITY)) {
                context.startActivity(getFacebookIntent(url));
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW, targetUri));
            }
        } catch (ActivityNotFoundException e) {
            CrashlyticsUtils.log("Activity not found to handle android.intent.action.VIEW intent for url " + url, e);
        }
    }

    private Intent getFacebookIntent(String url) {
        Uri uri = Uri.parse(url);
        try {
            // A missing package throws NameNotFoundException. That exception is swallowed, so the
            // intent keeps the original web URI, as it also does when the app is disabled.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
