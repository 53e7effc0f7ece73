/*
 * Adds the feed footer's RecyclerView and two pixel dimensions on top of the base footer binding.
 * unbind captures the target before the base call clears it, then resets the list view.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class HlnFooterFeed_ViewBinding<T extends HlnFooterFeed> extends HlnFooter_ViewBinding<T> {

    @UiThread
    public HlnFooterFeed_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_items, "field 'recyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        context.getTheme();

        // These are pixel sizes that calculateSpacing and the adapter spacing compare directly.
        target.menuWidth = res.getDimensionPixelSize(R.dimen.menu_width);
        target.footerFeedHorizontalPadding = res.getDimensionPixelSize(R.dimen.footer_feed_padding_horizontal);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The base has already cleared the dividers and thrown if unbind was called twice.
        target.recyclerView = null;
    }
}
