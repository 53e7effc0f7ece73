package mobi.zennotix.android.pellatix.hln.activities;

import android.support.v4.app.Fragment;

import mobi.zennotix.android.pellatix.hln.fragments.SettingsFragment;
import mobi.zennotix.android.pellatix.hln.interfaces.NotificationsChangedListener;
import mobi.zennotix.android.pellatix.hln.services.PushNotificationsUpdaterService;

/**
 * Settings: push channels, beacon notifications, app info and the legal pages. Once push channels were switched, the
 * back end is told as the screen pauses, after its fragment has saved them.
 */
public class SettingsActivity extends AbstractFragmentActivity implements NotificationsChangedListener {

    private boolean notificationsChanged;

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return SettingsFragment.class;
    }

    @Override
    public void onNotificationStateChanged(String state) {
        notificationsChanged = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (notificationsChanged) {
            notificationsChanged = false;
            PushNotificationsUpdaterService.scheduleImmediate(this);
        }
    }
}
