// Stand-in for tv.melsadex.utils.ResourceUtils of the Melsadex vendor SDK (not served here): finds the SDK's
// resources (layouts, ids, strings) by name in the app that bundles them.
package tv.melsadex.utils;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {}

    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
