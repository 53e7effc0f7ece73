/*
 * Base for bottom bars that inflate a layout chosen by the subclass into themselves, bind divider
 * views and resource values, and switch between a dark or light look and a shown or hidden state
 * driven by a web-bridge Footer model. updateFooter applies the colour mode first and visibility
 * second. Hiding slides the bar down by its height minus the divider overlap and marks it
 * invisible, and showing reverses that. The isHidden flag is kept in step by the setVisibility
 * override, so it follows the last visibility set rather than the animation.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;

abstract public class HlnFooter extends LinearLayout {
    /**
     * Last model passed to updateFooter, possibly null; subclasses read it to re-apply its hidden
     * flag.
     */
    Footer footer;

    @BindView(R.id.horizontal_divider)
    View horizontalDivider;
    @BindView(R.id.horizontal_divider_dark)
    View horizontalDividerDark;

    @BindColor(R.color.footer_background_dark)
    int backgroundDark;
    @BindColor(R.color.footer_background_light)
    int backgroundLight;
    @BindDimen(R.dimen.footer_horizontal_divider_height)
    int overlap;

    boolean isHidden;
    private boolean inFullscreenMode;


    public HlnFooter(@NonNull Context context) {
        this(context, null);
    }

    public HlnFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HlnFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs here, before subclass field initializers, so implementations must
        // return a constant and not depend on subclass state.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Binding must follow inflation because the bound ids live in the inflated layout.
        ButterKnife.bind(this);
    }

    public void updateFooter(Footer footer) {
        this.footer = footer;

        if (footer != null) {
            // Update color scheme first
            switch (footer.getMode()) {
                case DARK:
                    this.setDarkMode();
                    break;
                case LIGHT:
                    this.setLightMode();
                    break;
                // Any other mode keeps the current colours and only the visibility below is
                // applied.
                default:
                    break;
            }

            // Update visibility
            this.setHiddenMode(footer.isHidden());
        } else {
            // Without a model the bar is hidden.
            setHiddenMode(true);
        }
    }

    void setDarkMode() {
        horizontalDividerDark.setVisibility(View.VISIBLE);
        horizontalDivider.setVisibility(View.INVISIBLE);
    }

    void setLightMode() {
        horizontalDivider.setVisibility(View.VISIBLE);
        horizontalDividerDark.setVisibility(View.INVISIBLE);
    }

    public void setHiddenMode(boolean hidden) {
        // Translation serves as the shown or hidden state: a hide request only acts on a bar at
        // translation 0, and a show request only on a bar that has been moved.
        if (hidden && getTranslationY() == 0f) {
            animate().translationY(getHeightWithoutDivider());
            // Visibility changes at once while the translation animates, which also updates
            // isHidden through the override below.
            setVisibility(View.INVISIBLE);
        } else if (!hidden && getTranslationY() != 0f) {
            setVisibility(View.VISIBLE);
            animate().translationY(0f);
        }
    }

    public boolean isHidden() {
        return isHidden;
    }

    public int getHeightWithoutDivider() {
        // Example: a measured height of 120 px with a 2 px overlap gives a slide of 118 px.
        return getMeasuredHeight() - overlap;
    }

    public void setInFullscreenMode(boolean inFullscreenMode) {
        // Fullscreen only hides or shows through setHiddenMode and then records the flag.
        setHiddenMode(inFullscreenMode);
        this.inFullscreenMode = inFullscreenMode;
    }

    public boolean isInFullscreenMode() {
        return inFullscreenMode;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Any value other than VISIBLE, whether INVISIBLE or GONE, counts as hidden.
        if (visibility == View.VISIBLE) {
            isHidden = false;
        } else {
            isHidden = true;
        }
    }

    /**
     * The layout must contain horizontal_divider and horizontal_divider_dark, which the base
     * binding requires.
     */
    @LayoutRes
    abstract protected int getLayoutId();
}
