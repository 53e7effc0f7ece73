package mobi.zennotix.android.common.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter to replace the {@link FragmentPagerAdapter} and provide a way to cache {@link Fragment}s
 */
public abstract class ITPFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by position, where null means no live fragment there. The list only grows and never
     * shrinks.
     */
    private ArrayList<Fragment> fragments;

    public ITPFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        fragments = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);

        // Pads with nulls so that set(position) is in range.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // A fragment already cached for this position is kept, and only an empty slot is filled.
        if (o != null && o instanceof Fragment && fragments.get(position) == null) {
            fragments.set(position, (Fragment) o);
        }

        return o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // The slot is cleared so findFragment returns null for a destroyed page.
        fragments.set(position, null);
    }

    /**
     * Find a {@link Fragment} that has been created by this {@link FragmentPagerAdapter}.
     *
     * @param position The index or position at which the {@link Fragment} resides.
     * @return The {@link Fragment} located at <code>position</code> or null if no {@link Fragment} can be found for this {@link FragmentPagerAdapter}.
     */
    public Fragment findFragment(int position) {
        // Positions past the end give null. Negative positions are not checked.
        if (position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * Get all known {@link Fragment}s for this {@link FragmentPagerAdapter}.
     *
     * @return All {@link Fragment}s that have been instantiated for this {@link FragmentPagerAdapter}.
     */
    public ArrayList<Fragment> getFragments() {
        // Returns the live list, not a copy, and its entries may be null.
        return fragments;
    }
}
