package mobi.zennotix.android.pellatix.hln.activities;

import android.support.v4.app.Fragment;

import mobi.zennotix.android.pellatix.hln.fragments.SettingsFragment;

/**
 * Settings: push channels, beacon notifications, app info and the legal pages.
 */
public class SettingsActivity extends AbstractFragmentActivity {

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return SettingsFragment.class;
    }
}
