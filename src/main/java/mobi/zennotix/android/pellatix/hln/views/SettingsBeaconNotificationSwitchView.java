/*
 * A settings row for location-based messages. Its switch reflects a stored preference, and its
 * availability depends on device checks. updateInfoLayout hides the switch when beacons are
 * unsupported, disables it without location permission, and shows at most one warning box, with
 * location taking priority over Bluetooth. A tap on the switch flips it and notifies the toggle
 * listener. A tap on a warning box asks the listener to enable that feature. The warning boxes may
 * be absent from the layout, so each use of them checks for null.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.utils.HaraldUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;

public class SettingsBeaconNotificationSwitchView extends SettingsSwitchView
{
    @BindString(R.string.settings_location_based)
    String locationBasedMessages;

    @Nullable
    @BindView(R.id.layout_warning_location)
    LinearLayout warningBoxLocation;

    @Nullable
    @BindView(R.id.layout_warning_bluetooth)
    LinearLayout warningBoxBluetooth;

    public SettingsBeaconNotificationSwitchView (Context context)
    {
        this(context, null);
    }

    public SettingsBeaconNotificationSwitchView (Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SettingsBeaconNotificationSwitchView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor has inflated and bound the layout, so both
        // switchView and the bound label string are ready here.
        switchView.setText(locationBasedMessages);
        // The layout refreshes only when updateInfoLayout is called; nothing in this view re-runs
        // it when permission or Bluetooth state changes.
        updateInfoLayout(context);
    }

    @Override
    @LayoutRes
    protected int getLayoutId ()
    {
        return R.layout.view_location_switch;
    }

    public void updateInfoLayout (Context context)
    {
        boolean bluetoothEnabled = HaraldUtils.isBluetoothEnabled();
        boolean beaconSupportAvailable = HaraldUtils.beaconsSupported(context);
        boolean locationBasedPermissionIsGranted = HaraldUtils.hasLocationPermission(context);

        // Without permission the switch cannot be tapped, since SwitchView.setEnabled controls
        // clickability and dims the switch.
        switchView.setEnabled(locationBasedPermissionIsGranted);
        // The checked state comes from the stored preference rather than the switch's previous
        // state, and is set without animation.
        switchView.setCheckedWithoutAnimation(PreferencesHelper.isBeaconNotificationEnabled(context));
        switchView.setVisibility(beaconSupportAvailable ? VISIBLE : GONE);

        // Warnings apply only on beacon-capable devices that lack permission or Bluetooth. For
        // example, supported with permission granted and Bluetooth off gives true.
        boolean showWarningBox = beaconSupportAvailable && (!locationBasedPermissionIsGranted || !bluetoothEnabled);
        // The location box is chosen only when it exists, permission is missing and a warning
        // applies.
        boolean showWarningBoxLocation = warningBoxLocation != null && !locationBasedPermissionIsGranted && showWarningBox;

        if (warningBoxLocation != null)
        {
            warningBoxLocation.setVisibility(showWarningBoxLocation ? VISIBLE : GONE);
        }
        if (warningBoxBluetooth != null)
        {
            // The Bluetooth box shows only when Bluetooth is off and the location box is not
            // showing. With permission missing and Bluetooth off, only the location box appears.
            // If the layout has no location box, the Bluetooth box shows instead.
            warningBoxBluetooth.setVisibility(!bluetoothEnabled && showWarningBox && !showWarningBoxLocation ? VISIBLE : GONE);
        }
    }

    @OnClick(R.id.switch_view)
    protected void onSwitchToggled ()
    {
        // The listener is called after the flip, so isChecked already returns the new value.
        setChecked(!isChecked());

        if (notificationsToggleListener != null)
        {
            notificationsToggleListener.onLocationNotificationToggled(this);
        }
    }

    @Optional
    @OnClick(R.id.layout_warning_bluetooth)
    public void enableBluetoothClicked ()
    {
        if (notificationsToggleListener != null)
        {
            notificationsToggleListener.enableBluetoothClicked(this);
        }
    }

    @Optional
    @OnClick(R.id.layout_warning_location)
    public void enableLocationPermissionClicked ()
    {
        if (notificationsToggleListener != null)
        {
            notificationsToggleListener.enableLocationPermissionClicked(this);
        }
    }
}
