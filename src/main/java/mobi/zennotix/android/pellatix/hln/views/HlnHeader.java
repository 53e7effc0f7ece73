/*
 * Top bar over scrolling content, made of a logo, a label and a background strip, that slides
 * these parts in and out as the content scrolls. onScrollChange ignores small moves unless they
 * cross a pixel threshold, and slides everything back in near the top when scrolling up. Crossing
 * the threshold downward, or turning to scroll down beyond it, slides the logo, background and
 * label out; turning to scroll up beyond it brings back only the logo. The bgShown and logoShown
 * flags track what is on screen so slides are not repeated, while the label slides on every call.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.ScrollChangeListener;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;

public class HlnHeader extends RelativeLayout implements ScrollChangeListener {
    /**
     * Scroll positions below 5 px count as the top of the page.
     */
    private static final int PIXELS_CONSIDERED_TOP = 5;
    /**
     * Moves of at most 10 px between two events are treated as jitter.
     */
    private static final int SCROLL_SENSITIVITY_PIXELS = 10;

    private final Logo logo = new Logo();

    @BindView(R.id.logo)
    HlnLogo logoView;
    @BindView(R.id.label_header)
    HlnHeaderLabel headerLabel;
    @BindView(R.id.bg_header)
    AnimatableView backgroundView;
    @BindColor(R.color.header_bg)
    int solidBackground;
    @BindColor(R.color.transparent)
    int transparentBackground;
    @BindDimen(R.dimen.header_top_animation_threshold)
    int animationThresholdPixelHeight;

    private boolean scrollingDown = false;
    /**
     * Both start true because the header starts fully shown.
     */
    private boolean bgShown = true;
    private boolean logoShown = true;

    public HlnHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.header, this, true);
        ButterKnife.bind(this);
    }

    public HlnHeader(Context context) {
        this(context, null);
    }

    public HlnHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setClickListener(HeaderClickListener listener) {
        headerLabel.setClickListener(listener);
        logoView.setClickListener(listener);
    }

    public float getFractionY() {
        int height = getHeight();
        // Returns the offset as a fraction of its own height, e.g. height 200 at y -100 gives
        // -0.5; before layout the height is 0 and the result is 0, not a division by zero.
        return height == 0 ? 0 : getY() / height;
    }

    public void setFractionY(float fractionY) {
        int height = getHeight();
        // Example: fractionY -0.5 with height 200 puts the bar at y -100; an unmeasured bar is
        // placed at 0.
        setY(height > 0 ? fractionY * height : 0);
    }


    private void slideInBackground() {
        if (!bgShown) {
            backgroundView.slideIn();
            bgShown = true;
        }
    }

    private void slideInLogo() {
        if (!logoShown) {
            logoView.slideIn();
            logoShown = true;
        }
    }

    private void slideIn() {
        if (!logoShown) {
            slideInLogo();
        }

        // The background is slid in whenever the header comes back near the top, even when the
        // logo was already shown.
        slideInBackground();

        headerLabel.slideIn();
    }

    private void slideOut() {
        headerLabel.slideOut();

        if (logoShown) {
            logoView.slideOut();
            backgroundView.slideOut();
            // The background only leaves together with the logo, so both flags drop at once; with
            // the logo already gone, only the label slides.
            bgShown = logoShown = false;
        }
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int previousScrollX, int previousScrollY) {
        final int amount = Math.abs(scrollY - previousScrollY);
        final boolean smallScroll = amount <= SCROLL_SENSITIVITY_PIXELS;

        final boolean scrollUp = scrollY < previousScrollY;
        final boolean scrollDown = scrollY > previousScrollY;

        // Example with a threshold of 300: 320 to 290 crosses upward, and 280 to 300 crosses
        // downward because the comparison includes equality.
        final boolean reachBackgroundThresholdScrollUp = previousScrollY > animationThresholdPixelHeight && animationThresholdPixelHeight >= scrollY;
        final boolean reachBackgroundThresholdScrollDown = previousScrollY < animationThresholdPixelHeight && animationThresholdPixelHeight <= scrollY;
        final boolean overThreshold = scrollY > animationThresholdPixelHeight;

        // Example: threshold 300 and a move from 305 to 308 is 3 px with no crossing, so it is
        // ignored and the direction state below is not updated.
        if (smallScroll && !reachBackgroundThresholdScrollDown && !reachBackgroundThresholdScrollUp) {
            // Ignore small scrolls unless a threshold is crossed
            return;
        }

        if (scrollY < PIXELS_CONSIDERED_TOP && scrollUp) {
            slideIn();
        }

        // A zero change counts as not scrolling down, so the first downward event after it counts
        // as a direction change.
        final boolean directionChanged = scrollingDown != scrollDown;
        scrollingDown = scrollDown;
        final boolean scrolledUp = scrollUp && directionChanged;
        final boolean scrolledDown = scrollDown && directionChanged;

        // Sliding out wins when both cases could apply, and a turn upward beyond the threshold
        // restores only the logo, not the background.
        if (reachBackgroundThresholdScrollDown || (overThreshold && scrolledDown)) {
            slideOut();
        } else if (overThreshold && scrolledUp) {
            slideInLogo();
        }
    }

    public void updateLogo(Logo logo, RequestManager glideRequest) {
        logoView.updateLogo(logo, glideRequest);
    }

    public void clearLogo() {
        logoView.clearLogo();
    }

    public void updateHeader(Header header) {
        headerLabel.updateHeader(header);
        if (header != null) {
            // A null header leaves the background colour unchanged; the label still receives the
            // null.
            backgroundView.setBackgroundColor(header.hasBackground() ? solidBackground : transparentBackground);
        }
    }

    public interface HeaderClickListener {
        void onLogoClick(String logoTargetLink);

        void onTitleClick(String titleTargetLink);
    }
}
