/*
 * Binds the location row. The two warning boxes are looked up without being required and get click
 * handlers only when present. The switch is required and routed to onSwitchToggled, and the
 * location-based label is read from resources into the view. unbind clears these fields and
 * detaches each click handler it attached, leaving absent boxes alone.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class SettingsBeaconNotificationSwitchView_ViewBinding<T extends SettingsBeaconNotificationSwitchView> extends SettingsSwitchView_ViewBinding<T>
{
    /**
     * Kept only so that unbind can detach the listeners. These stay null for boxes the layout
     * lacks.
     */
    private View locationWarningView;
    private View bluetoothWarningView;
    private View switchViewClickView;

    @UiThread
    public SettingsBeaconNotificationSwitchView_ViewBinding (final T target, View source)
    {
        super(target, source);
        // findViewById may return null here, since this box is optional.
        View locationWarningSource = source.findViewById(R.id.layout_warning_location);
        // castView passes a null view through as null and throws only when an existing view has
        // the wrong type.
        target.warningBoxLocation = Utils.castView(locationWarningSource, R.id.layout_warning_location, "field 'warningBoxLocation'", LinearLayout.class);
        if (locationWarningSource != null)
        {
            locationWarningView = locationWarningSource;
            // Each debounced click on the location box ends up in enableLocationPermissionClicked.
            locationWarningSource.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick (View p0)
                {
                    target.enableLocationPermissionClicked();
                }
            });
        }

        View bluetoothWarningSource = source.findViewById(R.id.layout_warning_bluetooth);
        target.warningBoxBluetooth = Utils.castView(bluetoothWarningSource, R.id.layout_warning_bluetooth, "field 'warningBoxBluetooth'", LinearLayout.class);
        if (bluetoothWarningSource != null)
        {
            bluetoothWarningView = bluetoothWarningSource;
            // Each debounced click on the Bluetooth box ends up in enableBluetoothClicked.
            bluetoothWarningSource.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick (View p0)
                {
                    target.enableBluetoothClicked();
                }
            });
        }

        // Unlike the boxes, the switch is required, so a layout without it fails here.
        switchViewClickView = Utils.findRequiredView(source, R.id.switch_view, "method 'onSwitchToggled'");
        switchViewClickView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View p0)
            {
                target.onSwitchToggled();
            }
        });

        Resources res = source.getResources();
        // Assigned during binding, which runs inside the view's superclass constructor, before the
        // subclass constructor body reads it for the switch label.
        target.locationBasedMessages = res.getString(R.string.settings_location_based);
    }

    @Override
    public void unbind ()
    {
        // Takes the target before super.unbind, so the warning fields can still be cleared after
        // it.
        T target = this.target;
        super.unbind();

        target.warningBoxLocation = null;
        target.warningBoxBluetooth = null;

        // Removes only the listeners that were attached, mirroring the conditional wiring in the
        // constructor.
        if (locationWarningView != null)
        {
            locationWarningView.setOnClickListener(null);
            locationWarningView = null;
        }
        if (bluetoothWarningView != null)
        {
            bluetoothWarningView.setOnClickListener(null);
            bluetoothWarningView = null;
        }
        switchViewClickView.setOnClickListener(null);
        switchViewClickView = null;
    }
}
