/*
 * Downloads the lineup of one football event, whose ID is fixed at construction, and parses the
 * JSON into a FootballLineup on the background thread.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.football.FootballLineup;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

public class GetFootballLineupTask extends BaseDownloadTask<Object, FootballLineup> {

    private final long eventId;

    public GetFootballLineupTask(final DataDownloadedReceiver receiver, final Context context, final View spinner,
            final long eventId) {
        super(receiver, context, spinner);
        this.eventId = eventId;
    }

    @Override
    protected FootballLineup doInBackground(Object... params) {
        FootballLineup footballLineup = null;
        // Every throwable, cancellation included, is swallowed, so a failed URL build, download or
        // parse all yield null.
        try {
            final String lineupUrl = BackendV2Settings.getLineUpUrl(eventId, getContext());
            final String lineupJson = download(lineupUrl);
            footballLineup = parse(lineupJson);
        } catch (Throwable ignored) {
        }

        return footballLineup;
    }

    /**
     * Static and free of task state: it maps a JSON string straight to the model through JsonUtil.
     */
    protected static FootballLineup parse(String lineupJson) {
        return new JsonUtil<FootballLineup>().parseJson(lineupJson, FootballLineup.class);
    }
}
