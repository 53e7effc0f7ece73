/*
 * Lets a single ad view be swapped for a bitmap snapshot while scrolling. A caller sets the ad
 * with setAdView, then wraps a scroll in block and unblock. block pauses the ad, copies its
 * drawing cache or redraws it into a bitmap, and detaches it, so that only the bitmap is painted.
 * unblock adds the ad back and resumes it. Measuring follows the ad's size, or the snapshot's size
 * when no ad is set, and drops to zero when this view or the ad is gone.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * This class is needed to prevent ads to be drawn while scrolling or flipping.
 * Keep in mind that a sacrifice was made in terms of quality: When an ad is in scroll mode, a cached bitmap is shown, which is not an actual view.
 */
public class ScrollAwareAdview extends FrameLayout {

    /**
     * True from a block that took effect until the next unblock; dispatchDraw paints the snapshot
     * only while it is set.
     */
    private boolean mBlocked;
    private PublisherAdView mAdView;
    private Bitmap mCache;
    private Paint mPaint;

    /**
     * Kept from the attach and detach callbacks so that block only snapshots an ad that is in a
     * window.
     */
    private boolean mAttached;
    
    public ScrollAwareAdview(Context context) {
        super(context);
    }

    public ScrollAwareAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAwareAdview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    public void setAdView(PublisherAdView view) {
        mAdView = view;
        addView(mAdView);
        // With the drawing cache on, block can usually copy a ready bitmap instead of redrawing
        // the ad into a new one.
        mAdView.setDrawingCacheEnabled(true);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getVisibility() == View.GONE) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        else if (mAdView != null) {
            // if there is an adview, always measure this
            if (mAdView.getVisibility() == View.GONE) {
                // but if this one is gone, then return 0px as well no matter what cache size was had
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            }
            else {
                // The ad is measured with the parent's specs, and this view then takes exactly the
                // ad's measured size.
                mAdView.measure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(mAdView.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mAdView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
        else if (mCache != null) {
            // Without an ad, the wrapper keeps the size of the last snapshot.
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(mCache.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mCache.getHeight(), MeasureSpec.EXACTLY));
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void block() {
        // Repeated calls return early, so a second block does not replace the snapshot taken by
        // the first.
        if (mBlocked) {
            return;
        }
        // A gone ad hides the whole wrapper, which also makes the check below skip the snapshot.
        if (mAdView != null && mAdView.getVisibility() == View.GONE) {
            setVisibility(View.GONE);
        }
        pause();
        
        // If the view is gone or detached, the ad has already been paused but mBlocked stays
        // false. A later unblock then returns early, and the ad stays paused until resume is
        // called.
        if (getVisibility() != View.GONE && mAttached) {
            mBlocked = true;
            if (mAdView != null) {
                if (mAdView.getDrawingCache() != null) {
                    // The snapshot is a bitmap built from the drawing cache rather than the cache
                    // object itself.
                    mCache = Bitmap.createBitmap(mAdView.getDrawingCache());
                }
                else {
                    // An old snapshot is kept only if it matches the ad's current size; for
                    // example, a 320x50 snapshot is dropped for a 320x100 ad.
                    if (mCache != null && (mCache.getWidth() != mAdView.getWidth() || mCache.getHeight() != mAdView.getHeight())) {
                        // only recreate when necessary
                        mCache = null;
                    }
                    if (mAdView.getVisibility() == View.GONE) {
                        // do nothing, this one was not visible anyway
                        return;
                    }
                    if (mCache == null && mAdView.getWidth() > 0 && mAdView.getHeight() > 0 ) {
                        // RGB_565 has no alpha channel and uses two bytes per pixel. An ad with
                        // zero width or height gets no snapshot, so the blocked wrapper draws
                        // nothing.
                        mCache = Bitmap.createBitmap(mAdView.getWidth(), mAdView.getHeight(), Bitmap.Config.RGB_565);
                    }
                    if (mCache != null) {
                        Canvas canvas = new Canvas(mCache);
                        mAdView.draw(canvas);
                    }
                }
            }
            // With the ad detached, nothing live is drawn; dispatchDraw paints the snapshot at the
            // top-left corner in its place.
            removeView(mAdView);
            invalidate();
        }
    }

    public void unblock() {
        if (!mBlocked) {
            return;
        }
        mBlocked = false;
        if (mAdView != null) {
        	// The ad is only added back if it has no parent, since adding a child that already has
        	// one throws.
        	if (mAdView.getParent() == null) {
        		addView(mAdView);
        	}
        }
        resume();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBlocked) {
            if (mCache != null && !mCache.isRecycled()) {
                canvas.drawBitmap(mCache, 0, 0, getPaint());
            }
        }
        else {
            super.dispatchDraw(canvas);
            if (mAdView != null) {
                mAdView.draw(canvas);
            }
        }
    }

    /**
     * Created on first use and reused for every blocked frame.
     */
    private Paint getPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        return mPaint;
    }

    public void pause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }
    
    public void resume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mCache != null) {
            mCache.recycle();
            mCache = null;
        }
    }

    public PublisherAdView getAdView() {
        return mAdView;
    }

}
