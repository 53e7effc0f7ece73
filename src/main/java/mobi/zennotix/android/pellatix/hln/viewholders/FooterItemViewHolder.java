/*
 * Holds one footer row in a RecyclerView. It binds a menu item into the row's FooterItemView and
 * can set the row's right-hand spacing.
 */
package mobi.zennotix.android.pellatix.hln.viewholders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.views.FooterItemView;

public class FooterItemViewHolder extends RecyclerView.ViewHolder {

    public FooterItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Binds only the item; the color argument is used by the selected-item subclass. itemView must
     * be a FooterItemView for the cast to succeed.
     */
    public void bindData(@NonNull Config.MenuItem menuItem, int color) {
        ((FooterItemView) itemView).bindData(menuItem);
    }

    public void setSpacing(int spacing) {
        // Replaces all four paddings, so left, top and bottom become zero.
        itemView.setPadding(0, 0, spacing, 0);
    }
}
