/*
 * Resizes a ViewGroup inside a CoordinatorLayout so that it ends where an HlnFooter sibling
 * begins. layoutDependsOn picks the footer as the only dependency. Each time the footer moves,
 * onDependentViewChanged works out how much of the footer is on screen from its height and
 * translation. It then shrinks the child to the parent height minus that amount, or makes it fill
 * the parent when the footer is in fullscreen mode.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.android.pellatix.hln.views.HlnFooter;

/**
 * This class will listen on Footer changes and will change the proper height to the ViewGroup.
 */
public class MoveUpBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
        // Only HlnFooter views trigger onDependentViewChanged, so the cast there cannot fail for
        // views passed through this check.
        return dependency instanceof HlnFooter;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        HlnFooter footerView = (HlnFooter) dependency;
        // This is the visible footer height. For example, a height without divider of 120 and a
        // translationY of 40 gives 80. If the footer is pushed down further than its own height,
        // the value turns negative and the child is left alone.
        int translation = (int) (footerView.getHeightWithoutDivider() - dependency.getTranslationY());
        if (translation < 0) {
            return false;
        }
        // With a parent 1000 tall and 80 visible, the child target is 920.
        int targetPaddingHeight = parent.getMeasuredHeight() - translation;
        if (footerView.isInFullscreenMode()) {
            CoordinatorLayout.LayoutParams fullscreenLayoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            fullscreenLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullscreenLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            child.setLayoutParams(fullscreenLayoutParams);
        } else if (child.getMeasuredHeight() != targetPaddingHeight) {
            CoordinatorLayout.LayoutParams combinedLayoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            combinedLayoutParams.width = child.getMeasuredWidth();
            combinedLayoutParams.height = targetPaddingHeight;
            child.setLayoutParams(combinedLayoutParams);
            // Returns true only when this branch changed the child's size. The fullscreen branch
            // falls through to false even though it also resets the layout params.
            return true;
        }
        return false;
    }
}
