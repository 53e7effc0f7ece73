/*
 * Downloads one player's data for a given football event and parses it into a FootballPlayer; the
 * event ID and player ID are both fixed when the task is built.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

public class GetFootballPlayerTask extends BaseDownloadTask<Void, FootballPlayer> {

    private final long eventId;

    private final String playerId;

    public GetFootballPlayerTask(DataDownloadedReceiver receiver, Context context, View spinner, long eventId,
            String playerId) {
        super(receiver, context, spinner);
        this.eventId = eventId;
        this.playerId = playerId;
    }

    @Override
    protected FootballPlayer doInBackground(Void... params) {
        FootballPlayer footballPlayer = null;
        // Only cancellation is caught here and turns into a null result; other exceptions from the
        // URL builder, download or parse are not handled in this method.
        try {
            String playerUrl = BackendV2Settings.getPlayerUrl(eventId, playerId, getContext());
            String downloadedPlayer = download(playerUrl);
            footballPlayer = parse(downloadedPlayer);
        } catch (TaskCancelledException ignored) {
        }
        return footballPlayer;
    }

    /**
     * Static mapping of the raw JSON string to the model through JsonUtil, with no task state.
     */
    protected static FootballPlayer parse(String playerJson) {
        return new JsonUtil<FootballPlayer>().parseJson(playerJson, FootballPlayer.class);
    }
}
