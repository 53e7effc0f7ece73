/*
 * Callbacks from settings switches: push toggles pass the push switch view, while location toggles
 * and requests to enable location permission or Bluetooth pass the beacon switch view.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

import mobi.zennotix.android.pellatix.hln.views.PushNotificationSwitchView;
import mobi.zennotix.android.pellatix.hln.views.SettingsBeaconNotificationSwitchView;

public interface NotificationsToggleListener {
    void onNotificationToggled(PushNotificationSwitchView view);

    void onLocationNotificationToggled(SettingsBeaconNotificationSwitchView view);
    void enableLocationPermissionClicked(SettingsBeaconNotificationSwitchView view);
    void enableBluetoothClicked(SettingsBeaconNotificationSwitchView view);
}
