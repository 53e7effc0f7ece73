/*
 * Common base for this package's fragments, adding nothing to ITPBaseFragment.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import mobi.zennotix.android.common.framework.app.ITPBaseFragment;

public class BaseFragment extends ITPBaseFragment {
}
