/*
 * Holds one menu row in a RecyclerView and hands the bound menu item to the row's MenuItemView.
 */
package mobi.zennotix.android.pellatix.hln.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mobi.zennotix.android.pellatix.hln.adapters.MenuItemView;
import mobi.zennotix.android.pellatix.hln.models.Config;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {

    public MenuItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * itemView must be a MenuItemView. Only the item is passed; the color is forwarded by
     * SelectedMenuItemViewHolder.
     */
    public void bindData(Config.MenuItem menuItem, int color) {
        ((MenuItemView) itemView).bindData(menuItem);
    }

}
