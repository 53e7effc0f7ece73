/*
 * Animated ad view placed inside a NestedScrollView. attachToScrollView either puts it at the top
 * of the scroll view's content or adds it to a given container, and it stores the scroll view.
 * That scroll view becomes the fit view for every updateLayout call. Each setTouchListener call
 * builds a new TouchHandler, which is then told about every size change.
 */
package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.melsadex.sdk.adContainer.ui.touch.TouchHandler;
import tv.melsadex.sdk.adContainer.ui.touch.TouchListener;

public class NestedScrollViewAdContentView extends AnimatedAdContentView
{
    public static final String TAG = "NestedScrollViewAdContentView";
    protected NestedScrollView scrollView;
    /**
     * Kept apart from the superclass's private field of the same name; here it is only compared
     * and stored.
     */
    protected int lastOrientation;
    protected TouchHandler touchHandler;

    public NestedScrollViewAdContentView(Context context)
    {
        super(context);
    }

    public void attachToScrollView(ViewGroup container, NestedScrollView scrollView)
    {
        // prepareLayout runs before the view is placed in either branch.
        super.prepareLayout();
        // When the container is the scroll view itself, a vertical LinearLayout wrapper becomes
        // its only child, holding this view first and then the moved children.
        if (container instanceof NestedScrollView)
        {
            LinearLayout wrapper = new LinearLayout(container.getContext());
            wrapper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            wrapper.setOrientation(LinearLayout.VERTICAL);

            wrapper.addView(this);

            for (int i = 0; i < container.getChildCount(); i++)
            {
                View view = container.getChildAt(i);
                container.removeView(view);
                wrapper.addView(view);
            }

            // Empties the container so the wrapper is its only child.
            container.removeAllViews();
            container.addView(wrapper);
            this.scrollView = (NestedScrollView)container;
        }
        else
        {
            // Otherwise the container must already have layout params; it is sized to wrap its
            // height and fill its width, this view is added at the end, and the separately passed
            // scroll view is stored.
            container.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            container.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            container.addView(this);
            container.requestLayout();
            this.scrollView = scrollView;
        }
    }

    @Override
    public void updateLayout(@Nullable View fitInView)
    {
        // The argument is ignored and scrollView, which may be null before attaching, is used.
        super.updateLayout(scrollView);
    }

    @Override
    public void updateOrientation()
    {
        super.updateOrientation();

        if (lastOrientation == getOrientation())
        {
            return;
        }

        lastOrientation = getOrientation();
    }

    @Override
    public void setTouchListener(ViewGroup container, TouchListener listener)
    {
        // An existing handler is released and a new one is bound to the given container.
        if (touchHandler != null)
        {
            touchHandler.removeListener();
        }
        touchHandler = new TouchHandler(container, listener);
    }

    @Override
    public void clearTouchListener()
    {
        if (touchHandler != null)
        {
            touchHandler.removeListener();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // The superclass handles width tracking first, then the handler is updated on every size
        // change, height included.
        super.onSizeChanged(w, h, oldw, oldh);

        if (touchHandler != null)
        {
            touchHandler.updateSize();
        }
    }

    @Override
    public void clearCollapseAnimation(boolean clearAnimation)
    {
        super.clearCollapseAnimation(clearAnimation);

        if (getAnimation() != null)
        {
            // The listener is replaced so the animation being cleared ends by collapsing the view.
            getAnimation().setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    setCollapsed();
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });

            clearAnimation();
        }
    }
}
