/*
 * Menu dialog for article screens: an item click runs the shared handling, then closes the dialog
 * with a plain dismiss.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import mobi.zennotix.android.pellatix.hln.models.Config;

public class ArticleDetailMenuDialogFragment extends AbstractMenuDialogFragment {

    @Override
    public void onItemClicked(Config.MenuItem menuItem) {
        super.onItemClicked(menuItem);
        dismiss();
    }


}
