/*
 * Wraps one cycling event's content view, picked by the event's status, in a frame, optionally
 * opens the sport detail screen on tap, and draws a line along the bottom edge over the children.
 * Nothing is added at construction; getView fills the frame, so each call adds another content
 * child.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;

public class CyclingView extends FrameLayout {

    private final LiveCyclingEvent cyclingLive;
    private final boolean clickable;
    private final Paint paint;
    private final Context context;

    public CyclingView(Context context, LiveCyclingEvent live, boolean clickable) {
        super(context);
        this.context = context;
        cyclingLive = live;
        this.clickable = clickable;
        paint = new Paint();
    }

    public ViewGroup getView() {
        addClickListener();
        addView(getViewByStatus());
        return this;
    }

    private void addClickListener() {
        if (clickable) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Long articleId = cyclingLive.getArticleId();
                    // Events without an article id ignore the tap instead of navigating.
                    if (articleId != null) {
                        ScreenSelector.gotoSportDetail(context, articleId);
                    }
                }
            });
        }
    }

    private CyclingLiveContentView getViewByStatus() {

        // Comparing from the literal side sends a null status, like any value other than LIVE or
        // REVIEW, to the preview view.
        if ("LIVE".equals(cyclingLive.getStatus())) {
            return new CyclingLiveView(getContext(), cyclingLive);
        } else if ("REVIEW".equals(cyclingLive.getStatus())) {
            return new CyclingReviewView(getContext(), cyclingLive);
        }

        return new CyclingPreviewView(getContext(), cyclingLive);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the divider on top; y at height minus one is the last
        // pixel row inside the bounds, drawn with a default Paint.
        super.dispatchDraw(canvas);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }
}
