package mobi.zennotix.pellatix.common.fragments;

import android.support.v4.app.Fragment;

/**
 * Base of the library fragments.
 */
public class BaseFragment extends Fragment {
}
