/*
 * A plain View that can slide in or out. It loads two animators from the header_slide_in and
 * header_slide_out resources, each aimed at this view. It also exposes a fractionY getter and
 * setter, delegated to AnimatableHelper, in the getter/setter form that property animation looks
 * up by name.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.animation.AnimationUtils;
import mobi.zennotix.android.pellatix.hln.utils.AnimatableHelper;

public class AnimatableView extends View {

    /**
     * Both animators are built once in the constructor with this view as their target. Every later
     * slideIn or slideOut call reuses them.
     */
    private final Animator slideInAnimator;
    private final Animator slideOutAnimator;

    public AnimatableView(Context context) {
        this(context, null);
    }

    public AnimatableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AnimatableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        slideInAnimator = AnimationUtils.getAnimator(this, R.animator.header_slide_in);
        slideOutAnimator = AnimationUtils.getAnimator(this, R.animator.header_slide_out);
    }

    /**
     * The fraction is read and written through AnimatableHelper; no value is stored in this view.
     */
    public float getFractionY() {
        return AnimatableHelper.getFractionY(this);
    }

    public void setFractionY(float fractionY) {
        AnimatableHelper.setFractionY(this, fractionY);
    }

    public void slideIn() {
        slideInAnimator.start();
    }

    public void slideOut() {
        slideOutAnimator.start();
    }
}
