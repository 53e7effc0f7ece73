/*
 * Reads screen and system bar sizes in pixels from the context's resources, and switches off the
 * hardware menu key flag. The bar heights come from the platform's own dimension resources, looked
 * up by name.
 */
package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Both sizes come from the resources' current display metrics, so they follow the current
     * orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimension, and the method then reports
     * 0 instead of throwing.
     */
    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Makes devices with a hardware menu key show the overflow menu anyway.
     */
    public static void disableHardwareMenuButton(Context context) {
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            // Clears the private sHasPermanentMenuKey flag on the context's ViewConfiguration
            // instance through reflection. Any failure, such as a missing field or denied access,
            // is swallowed and leaves the flag as it was.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception ignored) {
            // Not every platform has the field.
        }
    }
}
