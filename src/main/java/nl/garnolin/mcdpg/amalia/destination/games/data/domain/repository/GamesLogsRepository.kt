/*
 * Sends the games destination's log lines and screenshots to the back end. The converters first
 * build the request bodies, and the Logs API then posts them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Sends the destination's logs and screenshots to its back end. */
public class GamesLogsRepository internal constructor(
    private val api: GamesDestinationBffApi.Logs,
    private val logsConverter: LogsPostDtoConverter,
    private val imageConverter: ImageLogPostDtoConverter,
) {
    /**
     * Each map becomes one log line in the body. The list is sent in one post, and the caller gets
     * its AmaliaResult.
     */
    public suspend fun postLogs(logs: List<Map<String, String>>): AmaliaResult<Unit> = api.postLogs(logsConverter.from(logs))

    /**
     * The converter turns the bitmap into the body's image string and puts it beside the tag and
     * that screenshot's log map.
     */
    public suspend fun postImage(tag: String, image: Bitmap, logs: Map<String, String>): AmaliaResult<Unit> =
        api.postImage(imageConverter.from(tag, image, logs))
}
