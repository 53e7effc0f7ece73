package mobi.zennotix.android.pellatix.hln.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import mobi.zennotix.android.common.utils.DeviceUtils;

/**
 * Android issue 5497 workaround.
 *
 * Resizes the content below the SwipeRefreshLayout to the visible display height when the
 * soft keyboard is shown, and back to full height when it is hidden.
 */
public final class AndroidBug5497Workaround {

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private ViewGroup.LayoutParams layoutParams;
    private FrameLayout frameLayout;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View viewToResize;

    private int usableHeightPrevious;

    /**
     * Walks content, FrameLayout, CoordinatorLayout, SwipeRefreshLayout, then its first child. If
     * any level is missing or of another type, construction stops early and no listener is
     * registered, so the instance does nothing.
     */
    private AndroidBug5497Workaround(Activity activity) {

        if (activity == null) {
            return;
        }

        FrameLayout content = activity.findViewById(android.R.id.content);

        if (content == null) {
            return;
        }

        if (content.getChildAt(0) instanceof FrameLayout) {
            frameLayout = (FrameLayout) content.getChildAt(0);
        }

        if (frameLayout == null) {
            return;
        }

        if (frameLayout.getChildAt(0) instanceof CoordinatorLayout) {
            coordinatorLayout = (CoordinatorLayout) frameLayout.getChildAt(0);
        }

        if (coordinatorLayout == null) {
            return;
        }

        if (coordinatorLayout.getChildAt(0) instanceof SwipeRefreshLayout) {
            swipeRefreshLayout = (SwipeRefreshLayout) coordinatorLayout.getChildAt(0);
        }

        if (swipeRefreshLayout == null) {
            return;
        }

        // Get the child of the SwipeRefreshLayout and assign it to viewToResize.
        viewToResize = swipeRefreshLayout.getChildAt(0);

        if (viewToResize == null) {
            return;
        }

        layoutParams = viewToResize.getLayoutParams();

        if (layoutParams != null) {

            // The listener is only attached when layout params exist, because every resize writes
            // their height.
            onGlobalLayoutListener = () -> possiblyResizeChildOfContent();

            viewToResize.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    /**
     * Unregisters the layout listener. Repeated calls, or calls on an instance that never
     * registered, do nothing.
     */
    public void destroy() {
        if (viewToResize != null && onGlobalLayoutListener != null) {
            viewToResize.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
    }

    private void possiblyResizeChildOfContent() {

        int usableHeightNow = computeUsableHeight();

        // Global layout fires on every pass, including those triggered by requestLayout below, so
        // only a change in visible height leads to a resize.
        if (usableHeightNow != usableHeightPrevious) {

            int usableHeightSansKeyboard = viewToResize.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as the keyboard showing.
            // For example, a root of 2000 px with 1200 px visible differs by 800, which is above
            // 500.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {

                // Keyboard probably just became visible, add delay to finish the animation before resizing.
                viewToResize.postDelayed(() -> {
                    layoutParams.height = usableHeightNow;
                    viewToResize.requestLayout();
                }, 300);

            } else {

                // Keyboard is hidden, always resize to full height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewToResize.requestLayout();
            }

            // Stored after the resize request so the layout pass it causes sees an unchanged
            // height and does nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {

        Rect r = new Rect();
        viewToResize.getWindowVisibleDisplayFrame(r);

        // The status bar height is added to the visible frame height. With a frame from 72 to 1920
        // and a 72 px status bar, this gives 1920.
        return r.bottom - r.top + DeviceUtils.getStatusBarHeight(viewToResize.getContext());
    }
}
