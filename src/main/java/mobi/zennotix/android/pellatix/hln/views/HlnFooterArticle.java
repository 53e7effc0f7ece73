/*
 * Article-page footer with a row of four share buttons that re-skins itself for the dark or light
 * mode. Each mode override first lets the base class swap which divider is visible. It then sets
 * the row's background colour and divider drawable and gives every button the image for the
 * matching mode. HlnFooter.updateFooter picks which override runs, based on the Footer model.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;

import mobi.zennotix.android.pellatix.hln.R;

public class HlnFooterArticle extends HlnFooter {
    @BindView(R.id.icons)
    LinearLayout icons;

    @BindView(R.id.button_native_share)
    ImageView shareNative;
    @BindView(R.id.button_whatsapp_share)
    ImageView shareWhatsapp;
    @BindView(R.id.button_twitter_share)
    ImageView shareTwitter;
    @BindView(R.id.button_facebook_share)
    ImageView shareFacebook;

    /**
     * Both divider drawables are loaded at bind time, so a mode switch only swaps references.
     */
    @BindDrawable(R.drawable.footer_divider)
    Drawable footerDividerLight;
    @BindDrawable(R.drawable.footer_divider_dark)
    Drawable footerDividerDark;
    @BindDimen(R.dimen.footer_height)
    int footerHeight;


    public HlnFooterArticle(Context context) {
        this(context, null);
    }

    public HlnFooterArticle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnFooterArticle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HlnFooterArticle(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setDarkMode() {
        super.setDarkMode();
        icons.setBackgroundColor(backgroundDark);
        // The divider drawable appears between icons only as far as the row's showDividers setting
        // in the layout allows.
        icons.setDividerDrawable(footerDividerDark);

        // Each button gets a new image resource, so a mode switch replaces the images of all four
        // buttons together.
        shareNative.setImageResource(R.drawable.selector_bg_native_share_dark);
        shareWhatsapp.setImageResource(R.drawable.selector_bg_whatsapp_share_dark);
        shareTwitter.setImageResource(R.drawable.selector_bg_twitter_share_dark);
        shareFacebook.setImageResource(R.drawable.selector_bg_facebook_share_dark);
    }

    @Override
    protected void setLightMode() {
        // Same order as the dark case, so both modes leave the same set of views in a consistent
        // state.
        super.setLightMode();
        icons.setBackgroundColor(backgroundLight);
        icons.setDividerDrawable(footerDividerLight);

        shareNative.setImageResource(R.drawable.selector_bg_native_share_light);
        shareWhatsapp.setImageResource(R.drawable.selector_bg_whatsapp_share_light);
        shareTwitter.setImageResource(R.drawable.selector_bg_twitter_share_light);
        shareFacebook.setImageResource(R.drawable.selector_bg_facebook_share_light);
    }

    @Override
    protected int getLayoutId() {
        // This layout must supply the icons row, the four button ids and the two base dividers.
        return R.layout.layout_footer_article;
    }

}
