/*
 * Shows downloaded match statistics as stacked rows, one per stat whose key, home value and away
 * value are all non-empty, each row holding the two values, the key and a comparison bar. Whatever
 * CollectionUtil.isEmpty reports as empty leads to the statistics-empty message from the base
 * view.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.football.FootballStat;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.task.GetFootballStatsTask;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.StringUtils;

import java.util.List;

public class FootballStatisticsView extends FootballLiveBaseView<List<FootballStat>> implements DataDownloadedReceiver<List<FootballStat>> {

    public FootballStatisticsView(Context context, long eventId) {
        super(context, eventId);
    }


    @Override
    protected BaseDownloadTask getTask() {
        return new GetFootballStatsTask(getEventId(), this, getContext(), this);
    }

    @Override
    protected boolean isDataEmpty(List<FootballStat> data) {
        return CollectionUtil.isEmpty(data);
    }

    @Override
    protected void updateUI(List<FootballStat> footballStats) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (FootballStat footballStat : footballStats) {
            // Stats missing any of the three strings are skipped entirely instead of shown as
            // partial rows.
            if (StringUtils.isNotEmpty(footballStat.getKey()) && StringUtils.isNotEmpty(footballStat.getHomeTeamValue()) && StringUtils.isNotEmpty(footballStat.getAwayTeamValue())) {
                View footballStatisticView = inflater.inflate(R.layout.football_statistic_view, this, false);
                addView(footballStatisticView);
                updateView(footballStat, footballStatisticView);
            }
        }
    }

    private void updateView(FootballStat footballStat, View footballStatisticView) {
        // Steps run in order and any NumberFormatException stops the rest: with home 12 and away
        // abc, both texts and the key are set, but parsing abc throws and the bar keeps zero
        // shares and draws grey.
        try {
            setValue(footballStat.getHomeTeamValue(), R.id.homeValueTextView, footballStatisticView);
            setValue(footballStat.getAwayTeamValue(), R.id.awayValueTextView, footballStatisticView);
            ((TextView) footballStatisticView.findViewById(R.id.keyTextView)).setText(footballStat.getKey());
            // Values such as 0.45 are parsed as plain numbers here while the text shows 45%, so
            // the bar compares the raw numbers.
            float homeTeamValue = Float.parseFloat(footballStat.getHomeTeamValue());
            float awayTeamValue = Float.parseFloat(footballStat.getAwayTeamValue());
            FootballStatisticsLineView barView = (FootballStatisticsLineView) footballStatisticView.findViewById(R.id.footBallBarView);
            barView.setValues(homeTeamValue, awayTeamValue);
        } catch (NumberFormatException nfe) {
        }
    }

    private void setValue(String value, int viewId, View parentView) {
        TextView textView = (TextView) parentView.findViewById(viewId);
        // Any value containing a dot is treated as a fraction and shown as a rounded percentage:
        // 0.456 becomes 46%. The key is set directly and does not pass through this rule.
        if (value.contains(".")) {
            // A dotted value that is not a number throws here and is caught by updateView.
            float percentage = Float.valueOf(value) * 100;
            textView.setText(Math.round(percentage) + "%");
        } else {
            textView.setText(value);
        }
    }

    @Override
    public void dataDownloaded(List<FootballStat> footballStats, View view) {
        onDataDownloadComplete(footballStats);
    }

    @Override
    protected int getEmptyViewErrorText() {
        return R.string.football_stats_empty;
    }
}
