/*
 * Wires the push row's divider to its field and routes clicks on the switch to onSwitchToggled, on
 * top of what the superclass binding sets up. unbind clears both again.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class PushNotificationSwitchView_ViewBinding<T extends PushNotificationSwitchView> extends SettingsSwitchView_ViewBinding<T>
{
    private View switchViewClickView;

    @UiThread
    public PushNotificationSwitchView_ViewBinding (final T target, View source)
    {
        super(target, source);
        target.divider = Utils.findRequiredView(source, R.id.divider_notification, "field 'divider'");
        switchViewClickView = Utils.findRequiredView(source, R.id.switch_view, "method 'onSwitchToggled'");
        // The debouncing listener collapses rapid repeated taps into one call, so a quick double
        // tap does not flip the state twice.
        switchViewClickView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View p0)
            {
                target.onSwitchToggled();
            }
        });
    }

    @Override
    public void unbind ()
    {
        // Takes the target before super.unbind runs, so the divider field can still be cleared
        // afterwards.
        T target = (T) this.target;
        super.unbind();

        target.divider = null;

        switchViewClickView.setOnClickListener(null);
        switchViewClickView = null;
    }
}
