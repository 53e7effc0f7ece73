/*
 * Implements Animator.AnimatorListener with no other behaviour than recording whether the current
 * run was canceled, so subclasses can tell a normal end from one caused by cancel.
 */
package mobi.zennotix.android.pellatix.hln.animation;

import android.animation.Animator;

public class HlnAnimatorListener implements Animator.AnimatorListener {

    /**
     * Reset on each start and set on cancel, so it describes only the latest run.
     */
    protected boolean animatorCanceled = false;

    @Override
    public void onAnimationStart(Animator animation) {
        animatorCanceled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animatorCanceled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
