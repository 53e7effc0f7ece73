/*
 * Abstract ad view that expands and collapses by rewriting its own layout height on each animation
 * frame, between a 1-pixel collapsed height and expandedHeight. setAdData converts the ad's expand
 * and collapse settings into millisecond durations, which animateExpand and animateCollapse then
 * use. setCollapsed and setExpanded jump straight to either height without animating. Orientation
 * and ratio changes both end in updateLayout, and setRatio also resizes the view when it is
 * expanded and idle. clearCollapseAnimation swaps the listener of a running animation, so
 * cancelling it leaves the view collapsed.
 */
package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import tv.melsadex.adserver.adData.AdData;
import tv.melsadex.logging.Logger;
import tv.melsadex.utils.ResourceUtils;

public abstract class AnimatedAdContentView extends AdContentView
{
    /**
     * Collapsed height in pixels, used instead of 0; every animation frame that computes a height
     * of 0 or less uses this value instead.
     */
    public static final int sCollapsedHeight = 1;

    /**
     * Defaults are 1 ms to expand and 500 ms to collapse, until setAdData finds animation
     * settings.
     */
    protected int expandDuration = 1;
    protected int collapseDuration = 500;
    protected boolean expanded = false;
    /**
     * Starts at 0, so the first updateOrientation call that reports a real orientation passes the
     * change check.
     */
    private int lastOrientation;

    /**
     * Width seen on the last onSizeChanged, so the controller is only told when the width really
     * changes.
     */
    private int lastWidth;
    /**
     * Visibility used while collapsed and right after setViewHierarchy; subclasses may change it
     * to keep the collapsed view visible.
     */
    protected int collapsedVisibility = INVISIBLE;

    public AnimatedAdContentView(Context context)
    {
        this(context, null);
    }

    public AnimatedAdContentView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AnimatedAdContentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @see AdContentView#setAdData(tv.melsadex.adserver.adData.AdData)
     */
    @Override
    public void setAdData(AdData adData)
    {
        super.setAdData(adData);
        if (adData != null)
        {
            if (adData.getSettings() != null && adData.getSettings().getAnimationSettings() != null)
            {
                // The settings values are multiplied by 1000 and truncated, e.g. 0.75 becomes 750
                // ms; the setters ignore negative results and turn 0 into 1.
                setExpandDuration((int)(adData.getSettings().getAnimationSettings().mExpand * 1000));
                setCollapseDuration((int)(adData.getSettings().getAnimationSettings().mCollapse * 1000));

            }
        }
    }

    public void setViewHierarchy()
    {
        // The view starts in its collapsed visibility even though expanded is set to true at the
        // end.
        setVisibility(collapsedVisibility);
        setKeepScreenOn(true);
        int layoutId = ResourceUtils.getIdentifier(getContext(), "layout", "melsadex_ad_view");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout to it, and the returned root is
        // this view, so the lookups below search the new children.
        ViewGroup rootView = (ViewGroup)inflater.inflate(layoutId, this);
        videoContainer = (FrameLayout)rootView.findViewById(ResourceUtils.getIdentifier(getContext(), "id", "melsadex_VideoContainerFrameLayout"));
        setControlViews(rootView);
        requestLayout();
        expanded = true;
    }

    @Override
    public void setFullScreenViewHierarchy()
    {
        Logger.error("AnimatedNativeVideoLay", "setFullScreenViewHierarchy is not implemented for this layout");
    }

    @Override
    public void updateOrientation()
    {
        super.updateOrientation();

        // super.updateOrientation still runs on every call; the ratio and landscape logic runs
        // only when the orientation differs from the last one seen.
        if (lastOrientation == getOrientation())
        {
            return;
        }
        lastOrientation = getOrientation();
        boolean landscapeOrientation = lastOrientation == Configuration.ORIENTATION_LANDSCAPE;

        // We don't know yet the ratio of ad.

        if (ratio == null)
        {
            return;
        }

        // Only ratios below 0.95 follow the landscape orientation

        if (ratio < 0.95f)
        {
            // For example, ratio 0.5 on a landscape screen sets landscape to true, while ratio 1.0
            // leaves it false in either orientation.
            landscape = landscapeOrientation;
        }
        else
        {
            landscape = false;
        }

        // Subclasses override updateLayout and may pass their own view instead of this null.
        updateLayout(null);
    }

    /**
     * Force removing expanded state, no animation
     */
    public void setCollapsed()
    {
        setVisibility(collapsedVisibility);
        setKeepScreenOn(false);
        // Calls the superclass setHeight directly with the current layoutWidth, so the view
        // shrinks to 1 px at once.
        super.setHeight(sCollapsedHeight, layoutWidth);
    }

    /**
     * Force setting expanded state, no animation
     */
    public void setExpanded()
    {
        setKeepScreenOn(true);
        setVisibility(VISIBLE);
        super.setHeight(expandedHeight, layoutWidth);
    }

    /**
     * Animate view expansion
     */
    public void animateExpand(Animation.AnimationListener animationListener)
    {
        // The view becomes visible at once while its height is still collapsed; the animation then
        // grows it.
        setVisibility(VISIBLE);

        final boolean animateLayout = shouldAnimateLayout();

        // shouldAnimateLayout is false here, so the container is shown at once; subclasses
        // returning true keep it hidden until the first frame.
        if (animateLayout)
        {
            videoContainer.setVisibility(INVISIBLE);
        }
        else
        {
            videoContainer.setVisibility(VISIBLE);
        }

        final Animation animation = new Animation()
        {
            int height = sCollapsedHeight;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // Height grows linearly with time, e.g. expandedHeight 600 at time 0.5 gives 300,
                // and time 0 gives 0, which becomes 1.
                height = (int)(expandedHeight * interpolatedTime);

                if (height <= 0)
                {
                    height = sCollapsedHeight;
                }

                // The layout params are changed in place, and requestLayout on each frame makes
                // the parent measure the new height.
                getLayoutParams().height = height;

                if (animateLayout && !videoContainer.isShown())
                {
                    videoContainer.setVisibility(VISIBLE);
                }

                requestLayout();
            }

            // Returning true tells the animation system that this animation changes the view's
            // bounds.
            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        animation.setDuration(expandDuration);
        animation.setAnimationListener(animationListener);

        // Starting is posted to a main-looper Handler, so startAnimation runs on the UI thread
        // after this method returns.
        new Handler(getContext().getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                startAnimation(animation);
            }
        });

        // The root is invalidated now, before the posted animation has started.
        View root = getRootView();

        if (root != null)
        {
            root.invalidate();
        }
    }

    /**
     * Animate view collapsing
     */
    public void animateCollapse(Animation.AnimationListener animationListener)
    {
        // Controls are hidden before the view starts shrinking.
        setControlVisibility(INVISIBLE);

        final Animation animation = new Animation()
        {
            int height = sCollapsedHeight;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // Height shrinks linearly, e.g. expandedHeight 600 at time 0.25 gives 600 - 150 =
                // 450, and time 1 gives 0, which becomes 1.
                height = expandedHeight - (int)(expandedHeight * interpolatedTime);

                if (height <= 0)
                {
                    height = sCollapsedHeight;
                }

                // On the final frame the height is set and the video container hidden, but no
                // requestLayout is issued, unlike the earlier frames.
                if (interpolatedTime == 1)
                {
                    getLayoutParams().height = height;

                    if (videoContainer != null)
                    {
                        videoContainer.setVisibility(INVISIBLE);
                    }
                }
                else
                {
                    getLayoutParams().height = height;
                    requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        animation.setDuration(collapseDuration);
        animation.setAnimationListener(animationListener);

        // Posted to the main looper like the expand animation.
        new Handler(getContext().getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                startAnimation(animation);
            }
        });
    }

    @Override
    public void updateLayout(@Nullable View fitInView)
    {
        // Only delegates; subclasses replace it to supply their own fit view.
        super.updateLayout(fitInView);
    }

    @Override
    public void setRatio(float ratio)
    {
        super.setRatio(ratio);
        // The superclass records the ratio before updateLayout recomputes the layout from it.
        updateLayout(null);

        // Apply the new height directly when no animation is running
        if (getAnimation() == null && getHeight() > sCollapsedHeight)
        {
            // For example, an idle view that is 300 px tall is resized to the new expandedHeight,
            // while a 1 px collapsed view stays collapsed.
            setHeight(expandedHeight, layoutWidth);
        }
    }

    public boolean canCollapse()
    {
        // True when layoutWidth is 0 or more and expandedHeight is positive; a width of 0 still
        // counts.
        return layoutWidth >= 0 && expandedHeight > 0;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Compares getWidth() with the last value, so changes in height alone return here;
        // super.onSizeChanged is not called.
        if (lastWidth == getWidth())
        {
            return;
        }

        lastWidth = getWidth();

        // controller may be null, in which case the new width is only recorded.
        if (controller != null)
        {
            controller.onWidthChanged();
        }
    }

    /**
     * Clear animation to force collapse layout if view is in the process of expand or collapse
     * animation
     */
    @Override
    public void clearCollapseAnimation(boolean clearAnimation)
    {
        super.clearCollapseAnimation(clearAnimation);

        // Collapse once the running animation is cleared

        if (getAnimation() != null)
        {
            // The caller's listener is replaced, so it does not get the end event of the animation
            // being cleared.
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

    @Override
    public void reset()
    {
        super.reset();
        // Only reset clears the expanded flag; setViewHierarchy sets it.
        expanded = false;
    }

    /**
     * Set expandDuration in milliseconds
     *
     * @param expandDuration duration in milliseconds
     */
    private void setExpandDuration(int expandDuration)
    {
        // A negative value is ignored and the previous duration stays.
        if (expandDuration < 0)
        {
            return;
        }

        // For example, 300 stays 300, while 0 becomes 1 below.
        this.expandDuration = expandDuration;

        // A zero duration is replaced by 1 ms

        this.expandDuration = (this.expandDuration == 0) ? 1 : this.expandDuration;
    }

    public int getExpandDuration()
    {
        return expandDuration;
    }

    /**
     * Set collapseDuration in milliseconds
     *
     * @param collapseDuration duration in milliseconds
     */
    private void setCollapseDuration(int collapseDuration)
    {
        // A negative value is ignored and the previous duration stays.
        if (collapseDuration < 0)
        {
            return;
        }

        this.collapseDuration = collapseDuration;

        // A zero duration is replaced by 1 ms

        this.collapseDuration = (this.collapseDuration == 0) ? 1 : this.collapseDuration;
    }

    public int getCollapseDuration()
    {
        return collapseDuration;
    }

    /**
     * Whether the video container stays hidden until the expand animation runs
     */
    protected boolean shouldAnimateLayout()
    {
        // Subclasses return true to hide the video container until the first expand frame.
        return false;
    }
}
