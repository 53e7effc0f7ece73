/*
 * Maps an audio item to its play history key and entry. The key is the mediaId, so the
 * controller's lookups and the saved entry use the same value.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.mapping

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/** The play history's view of an audio item: its key and its history entry. */
class PlayableHistoryMapper {

    fun getKey(playable: AmaliaAudioPlayable): String = playable.mediaId

    /**
     * A missing subtitle or image becomes an empty string, and live items are recorded as radio
     * while all others are recorded as audio.
     */
    fun toHistoryEntity(playable: AmaliaAudioPlayable, timestamp: Long = System.currentTimeMillis()) = HistoryEntity(
        key = getKey(playable),
        mediaId = playable.mediaId,
        sourceType = if (playable.isLive) "radio" else "audio",
        title = playable.title,
        subtitle = playable.subtitle.orEmpty(),
        poster = playable.imageUrl.orEmpty(),
        timestamp = timestamp,
        isPremium = playable.isPremium,
    )
}
