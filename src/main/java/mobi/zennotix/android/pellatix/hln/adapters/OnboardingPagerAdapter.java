/*
 * Pages through a fixed pair of onboarding fragments, welcome first and then push, both created
 * when the adapter is built.
 */
package mobi.zennotix.android.pellatix.hln.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import mobi.zennotix.android.common.views.adapters.ITPFragmentPagerAdapter;
import mobi.zennotix.android.pellatix.hln.fragments.BaseFragment;
import mobi.zennotix.android.pellatix.hln.fragments.OnboardingPushFragment;
import mobi.zennotix.android.pellatix.hln.fragments.OnboardingWelcomeFragment;

public class OnboardingPagerAdapter extends ITPFragmentPagerAdapter
{

    /**
     * Page order is fixed by the order of this array.
     */
    private final BaseFragment[] fragments;

    public OnboardingPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);

        fragments = new BaseFragment[]
                {new OnboardingWelcomeFragment(), new OnboardingPushFragment()};
    }

    @Override
    public Fragment getItem(int position)
    {
        // Positions outside 0 to 1 throw instead of returning a page.
        if (position >= 0 && position < fragments.length)
        {
            return fragments[position];
        }

        throw new IllegalArgumentException("Invalid pager position");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The slot is cleared, but getCount still reads the array length, which stays two.
        fragments[position] = null;
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return fragments.length;
    }
}
