package mobi.zennotix.android.pellatix.hln.activities;

import android.support.v4.app.Fragment;

import mobi.zennotix.android.pellatix.hln.fragments.AcknowledgementsFragment;

/**
 * The licences of the libraries the app uses.
 */
public class AcknowledgementsActivity extends AbstractFragmentActivity {

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return AcknowledgementsFragment.class;
    }
}
