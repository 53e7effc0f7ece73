/*
 * A ViewPager whose swiping can be switched off: while disabled it never intercepts touches. On
 * re-enabling, it rewrites the next intercepted event into ACTION_DOWN so the pager begins a fresh
 * gesture. In a CoordinatorLayout it gets MoveUpBehavior by default.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import mobi.zennotix.android.pellatix.hln.utils.MoveUpBehavior;

@CoordinatorLayout.DefaultBehavior(MoveUpBehavior.class)
public class HlnViewPager extends ViewPager {

    private boolean enabled = true;
    private boolean nextActionShouldBeDown;

    public HlnViewPager(Context context) {
        this(context, null);
    }

    public HlnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (enabled) {
                if (nextActionShouldBeDown) {
                    // Rewrites the event object's action in place, once.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    nextActionShouldBeDown = false;
                }
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the superclass is treated as not intercepting.
            return false;
        }
    }

    public void enableScrolling() {
        // True only when scrolling was off, so enabling while already enabled leaves the next
        // event untouched.
        nextActionShouldBeDown = !enabled;
        enabled = true;
    }

    public void disableScrolling() {
        this.enabled = false;
    }

}
