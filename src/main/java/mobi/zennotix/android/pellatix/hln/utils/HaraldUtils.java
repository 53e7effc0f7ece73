package mobi.zennotix.android.pellatix.hln.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * Util class for common operations in Harald stuff.
 */
public final class HaraldUtils {

    /**
     * Public so callers can match it in activity results. The permission request code stays
     * private to this class.
     */
    public static final int REQUEST_CODE_BLUETOOTH = 1;

    private static final int REQUEST_CODE_PERMISSION = 2;

    private HaraldUtils() {
        // Private constructor to prevent instantiation for a utility class.
    }

    /**
     * Requires both Lollipop or higher and the Bluetooth LE system feature. Whether Bluetooth is
     * switched on is checked separately by isBluetoothEnabled.
     */
    public static boolean beaconsSupported(Context context) {

        // Check if the device is using android Lollipop or higher.
        boolean versionOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        // Check if the device supports bluetooth low energy.
        boolean bluetoothEnabled = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        return versionOrHigher && bluetoothEnabled;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only coarse location is checked, matching the permission that requestLocationPermission
        // asks for.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if the Bluetooth adapter exists and is enabled.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Check if bluetooth is available on this device.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Shows the 'normal-permission' system dialog, to ask for COARSE location permission.
     * In case the user already checked the 'Never ask again', the app details screen from {@link Settings}
     * is opened instead.
     */
    public static void requestLocationPermission(Fragment fragment) {
        Context context = fragment.getContext();

        // Asks when a rationale should be shown or the app never asked before. Otherwise the
        // earlier denial is taken as "never ask again" and the app settings screen opens instead.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PreferencesHelper.askedLocationPermissionBefore(context)) {

            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);

            // Recorded right after asking, whatever the user answers, so the next call can send
            // the user to settings.
            PreferencesHelper.setAskedLocationPermissionBefore(context, true);
        } else {
            Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI makes the settings screen show this app's details.
            appSettings.setData(Uri.parse("package:" + context.getPackageName()));
            fragment.startActivity(appSettings);
        }
    }
}
