/*
 * Ties one fragment to one action bar tab.
 */
package be.pellatix.android.news.view.region;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import be.pellatix.android.news.R;

/**
 * Shows the tab's fragment in the fragment container while its tab is selected.
 */
public class TabListener implements ActionBar.TabListener {

    private final Fragment fragment;

    public TabListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Uses replace rather than add, so the container holds only the selected tab's fragment.
        // The same fragment instance is reused on every selection.
        ft.replace(R.id.fragmentContainer, fragment);
    }

    /**
     * Nothing is needed here, because the next tab's replace removes this fragment.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
