package mobi.zennotix.android.common.views.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter to replace the {@link FragmentStatePagerAdapter} and provide a way to cache {@link Fragment}s
 */
public abstract class ITPFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * One slot per position, where null marks a page with no live fragment. Entries are cleared
     * but never removed.
     */
    private ArrayList<Fragment> fragments;

    public ITPFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);

        // Pads with nulls up to position so the set below cannot go out of range.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // An existing entry wins, and only an empty slot is filled.
        if (o != null && o instanceof Fragment && fragments.get(position) == null) {
            fragments.set(position, (Fragment) o);
        }

        return o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // The slot is cleared when the page is destroyed, so stale fragments are not returned.
        fragments.set(position, null);
    }

    /**
     * Find a {@link Fragment} that has been created by this {@link FragmentStatePagerAdapter}.
     *
     * @param position The index or position at which the {@link Fragment} resides.
     * @return The {@link Fragment} located at <code>position</code> or null if no {@link Fragment} can be found for this {@link FragmentStatePagerAdapter}.
     */
    @Nullable
    public Fragment findFragment(int position) {
        // Positions past the end give null. Negative positions are not checked.
        if (position < fragments.size()) {
            return fragments.get(position);
        }

        return null;
    }

    /**
     * Get all known {@link Fragment}s for this {@link FragmentStatePagerAdapter}.
     *
     * @return All {@link Fragment}s that have been instantiated for this {@link FragmentStatePagerAdapter}.
     */
    public ArrayList<Fragment> getFragments() {
        // Returns the backing list itself, with null gaps for destroyed or never created pages.
        return fragments;
    }
}
