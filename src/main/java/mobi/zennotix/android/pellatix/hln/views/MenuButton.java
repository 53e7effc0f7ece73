/*
 * A menu button whose icon plays one-shot burger and close animations and whose background colour
 * follows the current footer mode. setBackgroundColor is overridden to record each colour, so
 * getBackgroundColor returns the last one set. animateCloseToBurger also makes the button
 * unclickable and transparent; no method here makes it clickable again, and updateFooter restores
 * only the colour.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;

/**
 * Representing the menu button
 */
public class MenuButton extends RelativeLayout {

    /**
     * Assigned by MenuButton_ViewBinding during the constructor's bind call.
     */
    @BindView(R.id.imageview_menu) ImageView menuIcon;
    @BindView(R.id.divider_vertical) View verticalDivider;
    @BindColor(R.color.default_menu_button_color) int defaultColor;
    @BindColor(R.color.footer_background_dark) int backgroundDark;

    /**
     * Mirrors the last colour passed through setBackgroundColor, including the default set in the
     * constructor.
     */
    private int backgroundColor;

    public MenuButton(Context context) {
        this(context, null);
    }

    public MenuButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MenuButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.menu_button, this, true);
        ButterKnife.bind(this);
        // Must follow bind, because defaultColor is only filled in by binding and is 0 before it.
        setBackgroundColor(defaultColor);
    }

    /*
     * Public methods
     */

    public void animateBurgerToClose() {
        animateIcon(R.drawable.animation_burger_to_close);
    }

    public void animateCloseToBurger() {
        setClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        animateIcon(R.drawable.animation_close_to_burger);
    }

    /**
     * Runs an animation for an animated drawable and a given resource
     *
     * @param resId resource id of an {@link AnimationDrawable} {@link DrawableRes}
     */
    private void animateIcon(@DrawableRes int resId) {
        menuIcon.setImageResource(resId);
        // The cast requires resId to be an AnimationDrawable resource; any other drawable type
        // throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) menuIcon.getDrawable();
        // One-shot stops on the last frame instead of looping, so the final icon stays shown.
        drawable.setOneShot(true);
        drawable.start();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Recorded after the real background change, so getBackgroundColor matches what is drawn.
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Prepares this button for showing the new {@link Footer}
     *
     * @param footer {@link Footer} model to apply
     */
    public void updateFooter(@Nullable Footer footer) {
        if (footer != null) {
            // LIGHT uses the footer's own colour and hides the divider, and INVISIBLE keeps its
            // space in layout. DARK uses the dark resource colour and shows the divider. Any other
            // mode changes neither.
            switch (footer.getMode()) {
                case LIGHT:
                    verticalDivider.setVisibility(INVISIBLE);
                    setBackgroundColor(footer.getColor());
                    break;
                case DARK:
                    verticalDivider.setVisibility(VISIBLE);
                    setBackgroundColor(backgroundDark);
                    break;
                default:
            }
        } else {
            // A null footer resets only the colour; the divider keeps its last visibility.
            setBackgroundColor(defaultColor);
        }
    }
}
