/*
 * Shows the header title text and an optional dropdown icon, styled either dark or
 * light-with-shadow depending on whether the header has a background. updateHeader stores the
 * Header model and refreshes text, colours and dropdown visibility. Both click handlers read that
 * stored model, so clicks do nothing until a visible model has been set. slideIn and slideOut
 * start preloaded animators and keep isTitleShown in step, so a repeated call does not start the
 * same animation again.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.animation.AnimationUtils;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.utils.AnimatableHelper;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.utils.TrackingUtils;

/**
 * Title component used in {@link HlnHeader}
 */
public final class HlnHeaderLabel extends LinearLayout {

    /**
     * Package-private so HlnHeaderLabel_ViewBinding can assign it during ButterKnife.bind in the
     * constructor.
     */
    @BindView(R.id.title_header) TextView titleTextView;
    @BindView(R.id.dropdown_header) ImageView dropDownImageView;

    /**
     * Resolved from resources with the context theme at bind time; setTitleStyle chooses between
     * them.
     */
    @BindColor(R.color.header_title_shadow) int shadowColor;
    @BindColor(R.color.header_title_dark) int titleDarkColor;
    @BindColor(R.color.header_title_light) int titleLightColor;

    /**
     * May stay null: a title click then only records tracking, and a dropdown click is ignored.
     */
    private HlnHeader.HeaderClickListener clickListener;
    /**
     * The last model passed to a visible updateHeader; a null or hidden update hides the view but
     * leaves this unchanged, so the earlier model keeps driving clicks.
     */
    private Header header;
    private boolean hasBackground;
    /**
     * Starts true, so the first slideIn does nothing until a slideOut has run.
     */
    private boolean isTitleShown = true;

    // Animations
    private final Animator slideInAnimator;
    /**
     * Created once in the constructor with this view as target and reused for every slide.
     */
    private final Animator slideOutAnimator;

    public HlnHeaderLabel(Context context) {
        this(context, null);
    }

    public HlnHeaderLabel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnHeaderLabel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding must come after inflation because the bound views live in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.header_label, this);
        ButterKnife.bind(this);

        // Creating animations
        slideInAnimator = AnimationUtils.getAnimator(this, R.animator.header_slide_in);
        slideOutAnimator = AnimationUtils.getAnimator(this, R.animator.header_slide_out);
    }

    public float getFractionY() {
        return AnimatableHelper.getFractionY(this);
    }

    public void setFractionY(float fractionY) {
        AnimatableHelper.setFractionY(this, fractionY);
    }

    public void setClickListener(HlnHeader.HeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /*
     * Public methods
     */

    public void slideIn() {
        // The guard makes the call idempotent: a second slideIn while already shown starts
        // nothing.
        if (!isTitleShown) {
            slideInAnimator.start();
            isTitleShown = true;
        }
    }

    public void slideOut() {
        if (isTitleShown) {
            slideOutAnimator.start();
            isTitleShown = false;
        }
    }

    /**
     * Updates {@link HlnHeader} content
     *
     * @param header {@link Header} model to update content with
     */
    public void updateHeader(Header header) {
        // Update the model
        if (header == null || header.isHidden()) {
            // GONE also takes the label out of layout; the previous text and style stay on the
            // child views.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.header = header;

            // Text update
            titleTextView.setText(header.getLabel());

            // Update title style
            hasBackground = header.hasBackground();
            // hasBackground is assigned first because setTitleStyle reads the field rather than
            // taking a parameter.
            setTitleStyle();

            // Dropdown update
            dropDownImageView.setVisibility(header.getDropdown() == null
                    || header.getDropdown().isHidden() ? GONE : VISIBLE);
        }
    }

    /*
     * Private API
     */

    private void setTitleStyle() {
        // The shadow radius is read back from the TextView, so only the shadow colour switches
        // between transparent and shadowColor.
        if (hasBackground) {
            titleTextView.setTextColor(titleDarkColor);
            titleTextView.setShadowLayer(titleTextView.getShadowRadius(), 0, 0, Color.TRANSPARENT);
            dropDownImageView.setImageResource(R.drawable.ic_dropdown_dark);
        } else {
            titleTextView.setTextColor(titleLightColor);
            titleTextView.setShadowLayer(titleTextView.getShadowRadius(), 0, 0, shadowColor);
            dropDownImageView.setImageResource(R.drawable.ic_dropdown);
        }
    }

    @OnClick(R.id.title_header)
    public void onTitleClick() {
        if (header == null) {
            return;
        }
        // Tracking happens whenever a model exists, even with no listener set; the event label is
        // derived from the header text.
        GtmUtil.trackEvent("UX Clicks - Home & Navigaties", TrackingUtils.getNavigationItem(header.getLabel()));
        if (clickListener != null && header != null) {
            clickListener.onTitleClick(header.getLink());
        }
    }

    @OnClick(R.id.dropdown_header)
    public void onDropDownClick() {
        // Nothing happens before the first visible updateHeader, or when the model has no
        // dropdown.
        if (header == null || header.getDropdown() == null) {
            return;
        }

        Header.Dropdown dropdown = header.getDropdown();
        // A hidden dropdown or an empty link is ignored; the dropdown link goes to the listener's
        // onTitleClick, the same callback the title uses.
        if (clickListener != null && !dropdown.isHidden() && !TextUtils.isEmpty(dropdown.getLink())) {
            clickListener.onTitleClick(dropdown.getLink());
        }
    }

}
