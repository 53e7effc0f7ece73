/*
 * Remembers where each gesture starts. Once the finger drifts sideways further than the system
 * touch slop, it stops the refresh layout from intercepting, so horizontal swipes reach the
 * children. CoordinatorLayout attaches MoveUpBehavior to it by default.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import mobi.zennotix.android.pellatix.hln.utils.MoveUpBehavior;

/**
 * SwipeRefreshLayout that doesn't intercept moves going sideways beyond the touch slop
 */
@CoordinatorLayout.DefaultBehavior(MoveUpBehavior.class)
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout
{
    /**
     * Scaled to the screen density by ViewConfiguration.
     */
    private final int touchSlop;

    private float previousX;

    public VerticalSwipeRefreshLayout (Context context)
    {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout (Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // The start point for measuring sideways drift in this gesture.
                previousX = ev.getX();
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                // Measured from the down position, not from the previous move. For example, a
                // touch down at x 100 that moves to x 130, with a slop of 24, gives 30 and refuses
                // interception.
                final float xDiff = Math.abs(ev.getX() - previousX);

                // Vertical movement is not checked here; within the slop, the decision falls
                // through to the superclass.
                if (xDiff > touchSlop) return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
