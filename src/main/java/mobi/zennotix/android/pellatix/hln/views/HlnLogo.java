/*
 * Shows a logo image with a label beneath it that is either text or an image, driven by a Logo
 * model and loaded through a Glide RequestManager supplied by the caller. updateLogo stores the
 * model, then refreshes the image and the label, and each of those reads the stored field. Logo
 * clicks read it too, so the listener fires only once a model with a link is set. slideIn and
 * slideOut move the whole view and fade the label together; unlike the header label they keep no
 * shown flag, so every call starts both animators.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.animation.AnimationUtils;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.utils.AnimatableHelper;

public class HlnLogo extends LinearLayout {

    /**
     * Assigned by HlnLogo_ViewBinding during ButterKnife.bind; only logoImage gets a click
     * handler.
     */
    @BindView(R.id.image_logo) ImageView logoImage;
    @BindView(R.id.logo_label) ViewGroup label;
    @BindView(R.id.text_logo_label) TextView labelText;
    @BindView(R.id.image_logo_label) ImageView labelImage;

    // Animations
    private final Animator slideInAnimator;
    private final Animator slideOutAnimator;
    /**
     * The fade animators target the label child rather than this view, so the label fades while
     * the whole logo slides.
     */
    private final Animator fadeInAnimator;
    private final Animator fadeOutAnimator;

    /**
     * A null model hides both the image and the label.
     */
    private Logo logo;
    private HlnHeader.HeaderClickListener clickListener;

    public HlnLogo(Context context) {
        this(context, null);
    }

    public HlnLogo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnLogo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HlnLogo(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's views become children of this LinearLayout before
        // binding looks them up.
        LayoutInflater.from(context).inflate(R.layout.logo, this, true);
        ButterKnife.bind(this);

        // Set orientation and center
        setOrientation(VERTICAL);
        // Set in code after the superclass has read attributes, so the vertical, centred
        // arrangement applies whatever the layout XML says.
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Create animations
        slideInAnimator = AnimationUtils.getAnimator(this, R.animator.header_slide_in);
        slideOutAnimator = AnimationUtils.getAnimator(this, R.animator.header_slide_out);

        // Create the fadeAnimations for the label
        fadeInAnimator = AnimationUtils.getAnimator(label, R.animator.logo_label_fade_in);
        // label must already be bound here, so creating these animators depends on
        // ButterKnife.bind having run above.
        fadeOutAnimator = AnimationUtils.getAnimator(label, R.animator.logo_label_fade_out);
    }

    /*
     * Animations
     */

    public float getFractionY() {
        return AnimatableHelper.getFractionY(this);
    }

    public void setFractionY(float fractionY) {
        AnimatableHelper.setFractionY(this, fractionY);
    }

    public void slideIn() {
        slideInAnimator.start();
        fadeInAnimator.start();
    }

    public void slideOut() {
        slideOutAnimator.start();
        fadeOutAnimator.start();
    }

    /*
     * Public methods
     */

    /**
     * Updates {@link HlnLogo} views with a model
     *
     * @param logo           {@link Logo} model to update logo view with
     * @param glideForLoader {@link RequestManager} instance to load logo images with
     */
    public void updateLogo(Logo logo, RequestManager glideForLoader) {
        // Stored before loading because both loaders read the field, not a parameter.
        this.logo = logo;
        loadLogoImage(glideForLoader);
        loadLogoLabel(glideForLoader);
    }

    public void clearLogo() {
        // Cancels pending Glide loads and releases the images on both views, using Glide.with per
        // view rather than the RequestManager given to updateLogo.
        Glide.with(logoImage).clear(logoImage);
        Glide.with(labelImage).clear(labelImage);
    }

    /*
     * Private API
     */

    private void loadLogoImage(RequestManager glideForLoader) {
        if (logo == null || logo.isHidden()) {
            logoImage.setVisibility(GONE);
        } else {
            logoImage.setVisibility(VISIBLE);

            String logoImageUrl = logo.getImageUrl();
            // An empty or null URL skips Glide. Without the fallback flag the view keeps whatever
            // drawable it already had, for example an image from an earlier model.
            if (!TextUtils.isEmpty(logoImageUrl)) {
                glideForLoader.load(logoImageUrl).into(logoImage);
            } else if (logo.useFallbackImage()) {
                // Fallback when there's no image url
                logoImage.setImageResource(R.drawable.ic_hln_logo);
            }
        }
    }

    private void loadLogoLabel(RequestManager glideForLoader) {
        // Text wins over an image. For example, label text "Live" together with a label image URL
        // shows the text and sets labelImage to GONE; the image is loaded only when the text is
        // empty.
        if (logo == null || logo.isHidden()) {
            label.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(logo.getLabelText())) {
            labelText.setText(logo.getLabelText());
            // The text colour comes from the model, so each text label carries its own colour.
            labelText.setTextColor(logo.getColor());
            labelText.setVisibility(VISIBLE);
            labelImage.setVisibility(GONE);
            label.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(logo.getLabelImageUrl())) {
            glideForLoader.load(logo.getLabelImageUrl()).into(labelImage);
            labelText.setVisibility(GONE);
            labelImage.setVisibility(VISIBLE);
            label.setVisibility(VISIBLE);
        } else {
            label.setVisibility(GONE);
        }
    }

    /*
     * Listeners
     */

    @OnClick(R.id.image_logo)
    public void onLogoClick() {
        // An empty link suppresses the callback, although the click itself is still consumed by
        // the image view.
        if (clickListener != null && logo != null && !TextUtils.isEmpty(logo.getLink())) {
            clickListener.onLogoClick(logo.getLink());
        }
    }

    /**
     * Read at click time, so it can be replaced or set to null at any point.
     */
    public void setClickListener(HlnHeader.HeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
