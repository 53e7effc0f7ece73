/*
 * Downloads the statistics of one football event and parses the JSON array into a list of
 * FootballStat entries, returning null on any failure.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.football.FootballStat;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GetFootballStatsTask extends BaseDownloadTask<Object, List<FootballStat>> {
    /**
     * Event whose stats are requested; set once in the constructor.
     */
    private long mEventId;

    public GetFootballStatsTask(long eventId, DataDownloadedReceiver receiver, Context context, View spinner) {
        super(receiver, context, spinner);
        mEventId = eventId;
    }

    @Override
    protected List<FootballStat> doInBackground(Object... params) {
        List<FootballStat> stats = null;
        try {
            String statsUrl = BackendV2Settings.getStatsUrl(mEventId, getContext());
            String rawStats = download(statsUrl);
            stats = parse(rawStats);
        } catch (Throwable ignored) {
        }
        return stats;
    }

    protected static List<FootballStat> parse(String stats) {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain List
        // class literal would lose to erasure, so each entry is parsed as a FootballStat.
        return new JsonUtil<FootballStat>().parseJsonList(stats, new TypeToken<List<FootballStat>>() {
        });
    }
}
