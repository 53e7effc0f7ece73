package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.a.b_2;

import mobi.zennotix.android.pellatix.hln.R;

/**
 * Adds the article footer's views and resources on top of the HlnFooter bindings.
 */
public class HlnFooterArticle_ViewBinding<T extends HlnFooterArticle> extends HlnFooter_ViewBinding<T> {

    @UiThread
    public HlnFooterArticle_ViewBinding(T target, View source) {
        // Binds the base fields first. The base constructor also stores target.
        super(target, source);

        target.icons = b_2.b(source, R.id.icons, "field 'icons'", LinearLayout.class);

        target.shareNative = b_2.b(source, R.id.button_native_share, "field 'shareNative'", ImageView.class);
        target.shareWhatsapp = b_2.b(source, R.id.button_whatsapp_share, "field 'shareWhatsapp'", ImageView.class);
        target.shareTwitter = b_2.b(source, R.id.button_twitter_share, "field 'shareTwitter'", ImageView.class);
        target.shareFacebook = b_2.b(source, R.id.button_facebook_share, "field 'shareFacebook'", ImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.footerDividerLight = b_2.b(res, theme, R.drawable.footer_divider);
        target.footerDividerDark = b_2.b(res, theme, R.drawable.footer_divider_dark);

        target.footerHeight = res.getDimensionPixelSize(R.dimen.footer_height);
    }

    @Override
    public void unbind() {
        // Kept locally because super.unbind() nulls this.target, and the fields below still need
        // clearing. The base call also throws on a second unbind, so nothing below runs twice.
        T target = this.target;

        super.unbind();

        target.icons = null;

        target.shareNative = null;
        target.shareWhatsapp = null;
        target.shareTwitter = null;
        target.shareFacebook = null;
    }
}
