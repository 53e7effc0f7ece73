/*
 * Menu dialog for the feed: after the shared item-click handling it closes with an animated
 * dismissal rather than a plain dismiss.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import mobi.zennotix.android.pellatix.hln.models.Config;

public class FeedMenuDialogFragment extends AbstractMenuDialogFragment {

    @Override
    public void onItemClicked(Config.MenuItem menuItem) {
        super.onItemClicked(menuItem);
        dismissWithAnimation();
    }

}
