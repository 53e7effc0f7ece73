/*
 * Builds animators from animator resources and binds them to a given view. The two fade-outs also
 * get a listener that hides the view once the fade finishes. That listener uses the cancel flag of
 * HlnAnimatorListener: a run that completes leaves the view gone with full alpha restored, while a
 * canceled run puts the view back to visible at full alpha.
 */
package mobi.zennotix.android.pellatix.hln.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.support.annotation.AnimatorRes;
import android.view.View;

import mobi.zennotix.android.pellatix.hln.R;

public final class AnimationUtils {

    private AnimationUtils() {
    }

    public static Animator getFadeOutAnimator(View view) {
        return getAnimatorAndSetGone(view, R.animator.fade_out);
    }

    public static Animator getPlaceHolderFadeOutAnimator(View view) {
        return getAnimatorAndSetGone(view, R.animator.placeholder_fade_out);
    }

    /**
     * Each call inflates a new Animator from the view's context, so each caller gets its own
     * instance to start or cancel.
     */
    public static Animator getAnimator(View view, @AnimatorRes int animatorResId) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animatorResId);
        animator.setTarget(view);
        return animator;
    }

    private static Animator getAnimatorAndSetGone(View view, int animatorRes) {
        Animator animator = getAnimator(view, animatorRes);
        animator.addListener(new HlnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after onAnimationCancel, so this flag is what
                // keeps a canceled fade from hiding the view.
                if (!animatorCanceled) {
                    view.setVisibility(View.GONE);
                    // Alpha goes back to 1 so the view is opaque the next time it is made visible.
                    view.setAlpha(1f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The super call sets the flag that onAnimationEnd reads; without it the end
                // callback that follows a cancel would hide the view.
                super.onAnimationCancel(animation);

                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);
            }
        });

        return animator;
    }

}
