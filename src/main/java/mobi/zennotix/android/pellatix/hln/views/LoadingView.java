/*
 * Base for placeholder views: show makes the view visible, and fadeOut starts a fade-out animator
 * created once per instance, but only if the view is currently VISIBLE.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import mobi.zennotix.android.pellatix.hln.animation.AnimationUtils;

public abstract class LoadingView extends LinearLayout {

    private final Animator fadeOutAnimation = AnimationUtils.getPlaceHolderFadeOutAnimator(this);

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void fadeOut() {
        if (getVisibility() == VISIBLE) {
            fadeOutAnimation.start();
        }
    }
}
