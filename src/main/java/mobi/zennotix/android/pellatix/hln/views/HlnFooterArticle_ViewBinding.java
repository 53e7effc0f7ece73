/*
 * Extends the footer binding to fill the article footer's icon row, its four share buttons, the
 * two divider drawables and the footer height. The base constructor runs first and binds the
 * shared dividers and colours. unbind chains the other way, letting the base clear its fields and
 * mark the binding done.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v4.content.res.ResourcesCompat;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class HlnFooterArticle_ViewBinding<T extends HlnFooterArticle> extends HlnFooter_ViewBinding<T> {

    @UiThread
    public HlnFooterArticle_ViewBinding(T target, View source) {
        // The base binds the dividers and colours before the article-specific fields are set.
        super(target, source);

        target.icons = Utils.findRequiredViewAsType(source, R.id.icons, "field 'icons'", LinearLayout.class);

        target.shareNative = Utils.findRequiredViewAsType(source, R.id.button_native_share, "field 'shareNative'", ImageView.class);
        target.shareWhatsapp = Utils.findRequiredViewAsType(source, R.id.button_whatsapp_share, "field 'shareWhatsapp'", ImageView.class);
        target.shareTwitter = Utils.findRequiredViewAsType(source, R.id.button_twitter_share, "field 'shareTwitter'", ImageView.class);
        target.shareFacebook = Utils.findRequiredViewAsType(source, R.id.button_facebook_share, "field 'shareFacebook'", ImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Passing the context theme lets theme attributes inside the drawables resolve.
        target.footerDividerLight = ResourcesCompat.getDrawable(res, R.drawable.footer_divider, theme);
        target.footerDividerDark = ResourcesCompat.getDrawable(res, R.drawable.footer_divider_dark, theme);

        target.footerHeight = res.getDimensionPixelSize(R.dimen.footer_height);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind because the base sets this.target to null;
        // the base also throws on a second unbind before any field here is touched.
        T target = this.target;

        super.unbind();

        // Only view references are cleared; the drawables and footerHeight stay on the target.
        target.icons = null;

        target.shareNative = null;
        target.shareWhatsapp = null;
        target.shareTwitter = null;
        target.shareFacebook = null;
    }
}
