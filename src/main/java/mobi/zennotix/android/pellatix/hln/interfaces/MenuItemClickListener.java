/*
 * Callback receiving the configured menu item that was clicked.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

import mobi.zennotix.android.pellatix.hln.models.Config;

public interface MenuItemClickListener {
    void onItemClicked(Config.MenuItem menuItem);
}
