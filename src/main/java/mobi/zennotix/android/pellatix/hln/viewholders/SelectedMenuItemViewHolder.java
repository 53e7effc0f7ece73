/*
 * Menu holder for the selected row, which passes the color on when binding.
 */
package mobi.zennotix.android.pellatix.hln.viewholders;

import android.view.View;

import mobi.zennotix.android.pellatix.hln.adapters.MenuItemView;
import mobi.zennotix.android.pellatix.hln.models.Config;

public class SelectedMenuItemViewHolder extends MenuItemViewHolder {

    public SelectedMenuItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Forwards both the item and the color to MenuItemView's two-argument bindData.
     */
    @Override
    public void bindData(Config.MenuItem menuItem, int color) {
        ((MenuItemView) itemView).bindData(menuItem, color);
    }

}
