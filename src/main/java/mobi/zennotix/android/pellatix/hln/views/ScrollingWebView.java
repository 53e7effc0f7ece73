/*
 * A web view that reports overscrolls and scroll changes to optional listeners and can mirror
 * itself onto an overlay view. Each scroll moves the overlay up by the scroll offset, and each
 * touch is forwarded to the overlay in shifted coordinates. The scrollingToTop flag is shared by
 * the touch handler, the scroll callback and ScrollerRunnable. It suppresses downward scroll
 * reports while an animated scroll to the top runs, and any new touch-down cancels that run.
 * Listeners and the overlay are set after construction and may stay null.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

import butterknife.BindInt;
import butterknife.ButterKnife;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.OverscrollListener;
import mobi.zennotix.android.pellatix.hln.interfaces.ScrollChangeListener;

import tv.melsadex.sdk.publisher.MelsadexObservableWebView;

public class ScrollingWebView extends MelsadexObservableWebView
{

    /**
     * Filled from resources by the ButterKnife.bind call in the constructor.
     */
    @BindInt(R.integer.scroll_to_top_duration_ms)
    int scrollDuration;

    /**
     * True while an animated scroll to the top runs. A touch-down or the scroller finishing clears
     * it.
     */
    private boolean scrollingToTop = false;
    private final Scroller scroller;

    private OverscrollListener overscrollListener;
    private ScrollChangeListener scrollChangeListener;

    private View motionEventsView;

    public ScrollingWebView (Context context)
    {
        this(context, null);
    }

    public ScrollingWebView (Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ScrollingWebView (Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);

        ButterKnife.bind(this);
    }

    @Override
    protected void onOverScrolled (int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        /*
         * Report a horizontal overscroll when clamped in X, a vertical one when clamped in Y
         */
        if (clampedX && overscrollListener != null)
        {
            overscrollListener.onHorizontalOverscroll();
        }
        else if (clampedY && overscrollListener != null)
        {
            // Reached only when X is not clamped, so an overscroll clamped on both axes reports
            // just the horizontal case.
            overscrollListener.onVerticalOverscroll();
        }

        // Passed on to the superclass in every case, whether or not a listener is set.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void setScrollView(ScrollView scrollView) {

    }

    @Override
    protected void onScrollChanged (int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        // Direction is taken from the raw values. For example, scrollY 120 coming from oldScrollY
        // 300 counts as upward.
        boolean scrolledUp = scrollY < oldScrollY;
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // During a scroll to the top, only upward moves reach the listener, so a downward step
        // such as 300 to 320 is dropped. Outside that run, every change is reported.
        if (scrollChangeListener != null && (!scrollingToTop || scrolledUp))
        {
            scrollChangeListener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }

        if (motionEventsView == null) return;
        if (scrollX != oldScrollX || scrollY != oldScrollY)
        {
            // Shifts the overlay opposite to the content, so at scrollY 400 it sits at
            // translationY -400 and tracks the page. An X-only change also reaches this line, but
            // only the vertical offset is applied.
            motionEventsView.setTranslationY(-scrollY);
        }
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev)
    {
        // A finger going down ends any animated scroll to the top, so the next ScrollerRunnable
        // pass stops and resets the flag.
        if (scrollingToTop && ev.getAction() == MotionEvent.ACTION_DOWN) scrollingToTop = false;
        // The web view handles the event first, and its result is what this method returns,
        // whatever the overlay does.
        boolean superMarioWorld = super.onTouchEvent(ev);
        if (motionEventsView != null && motionEventsView.getVisibility() == View.VISIBLE) {
            // Shifts the event by the current vertical scroll before handing it on. For example, a
            // touch at y 50 with scrollY 400 reaches the overlay at y 450. The event is changed in
            // place, after the web view has already used it.
            ev.offsetLocation(0, getScrollY());
            motionEventsView.dispatchTouchEvent(ev);
        }

        return superMarioWorld;
    }

    private class ScrollerRunnable implements Runnable
    {
        @Override
        public void run ()
        {
            // Each pass advances the scroller one step and posts a fresh runnable. The scroll goes
            // on pass by pass until the scroller finishes or scrollingToTop is cleared.
            if (scroller.computeScrollOffset() && scrollingToTop)
            {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
                post(new ScrollerRunnable());
            }
            else
            {
                // Reached on finish or cancel. It resets the flag so that scroll reports flow
                // again in both directions.
                scrollingToTop = false;
            }
        }
    }

    public void setOverscrollListener (OverscrollListener overscrollListener)
    {
        this.overscrollListener = overscrollListener;
    }

    public void setScrollChangeListener (ScrollChangeListener scrollChangeListener)
    {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setMotionEventsView(  View motionEventsView) {
        this.motionEventsView = motionEventsView;
    }
}
