/*
 * Builds a horizontally scrolling strip of live football score views, one per event in list order,
 * with a separator image between neighbours, so n events give n-1 separators. Each event is
 * flagged important on the passed object itself, and tapping its view opens the sport detail
 * screen when the event has an article id.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.football.LiveFootballEvent;

import java.util.List;

public class LiveFootballScoreCaroussel extends HorizontalScrollView {

    private static final int TABLET_VIEW_WIDTH = 500;
    /**
     * Fraction of AppConfig.screenWidth given to each item on phones when more than one event is
     * shown.
     */
    private static final double SCREEN_WIDTH_RATIO = 0.8;

    public LiveFootballScoreCaroussel(Context context, List<LiveFootballEvent> liveFootballEvents) {
        super(context);
        initViews(context, liveFootballEvents);
    }

    private void initViews(final Context context, List<LiveFootballEvent> liveFootballEvents) {
        LinearLayout containerLayout = new LinearLayout(context);
        for (int eventIndex = 0; eventIndex < liveFootballEvents.size(); eventIndex++) {
            final LiveFootballEvent liveFootballEvent = liveFootballEvents.get(eventIndex);
            liveFootballEvent.setImportant(true);
            LiveFootballScoreView view = new LiveFootballScoreView(context, liveFootballEvent);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Long articleId = liveFootballEvent.getArticleId();
                    if (articleId != null) {
                        ScreenSelector.gotoSportDetail(context, articleId);
                    }
                }
            });
            // Every score view gets the same width, derived from the list size; its height fills
            // the strip.
            containerLayout.addView(view, new RelativeLayout.LayoutParams(getScoreWidth(liveFootballEvents.size()), RelativeLayout.LayoutParams.FILL_PARENT));
            if (eventIndex != liveFootballEvents.size() - 1) {
                ImageView separator = new ImageView(context);
                separator.setImageResource(R.drawable.live_football_separator);
                separator.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Separator height comes from the big score view dimension, converted to pixels by
                // getDimension.
                containerLayout.addView(separator, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.liveFootballBigScoreView)));
            }
        }
        addView(containerLayout);
    }

    private int getScoreWidth(int nrOfItems) {
        int scoreWidth;
        // A single event spans the full screen width; several use 500 pixels on tablets or 80
        // percent of the screen width otherwise, e.g. 1080 becomes 864.
        if (nrOfItems == 1) {
            scoreWidth = AppConfig.screenWidth;
        } else {
            if (getResources().getBoolean(R.bool.isTablet)) {
                scoreWidth = TABLET_VIEW_WIDTH;
            } else {
                scoreWidth = (int) Math.round(AppConfig.screenWidth * SCREEN_WIDTH_RATIO);
            }
        }
        return scoreWidth;
    }
}
