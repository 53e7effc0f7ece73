/*
 * Footer holder for the selected row, which also applies a text color when binding.
 */
package mobi.zennotix.android.pellatix.hln.viewholders;

import android.support.annotation.NonNull;
import android.view.View;

import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.views.FooterItemView;

public class SelectedFooterItemViewHolder extends FooterItemViewHolder {

    public SelectedFooterItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Calls the two-argument FooterItemView.bindData, which sets the title and then the text
     * color.
     */
    @Override
    public void bindData(@NonNull Config.MenuItem menuItem, int color) {
        ((FooterItemView) itemView).bindData(menuItem, color);
    }

}
