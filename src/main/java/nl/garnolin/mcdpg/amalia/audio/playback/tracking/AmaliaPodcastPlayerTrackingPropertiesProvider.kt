/*
 * Records a player's playback mode as a tracking property stored under the player key. Factory
 * shares one TrackerProperties between providers and only chooses the Type. For the two embed
 * types, onInit writes a fixed value. For Player, it writes back whatever mode is already stored
 * for that key, or embed-inline when nothing is stored.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import tracking.TrackerProperties

class AmaliaPodcastPlayerTrackingPropertiesProvider(
    private val trackerProperties: TrackerProperties,
    private val type: Type,
) {
    class Factory(private val trackerProperties: TrackerProperties) {
        fun create(type: Type) = AmaliaPodcastPlayerTrackingPropertiesProvider(trackerProperties, type)
    }

    enum class Type { EmbedInline, EmbedPlaylist, Player }

    fun onInit(playerKey: String) {
        val trackingValue = getTrackingValue(playerKey)
        trackerProperties.addProperty(
            playerKey,
            KEY_PLAYER_PLAYBACK_MODE,
            trackingValue,
        )
    }

    private fun getTrackingValue(playerKey: String) = when (type) {
        Type.EmbedInline -> VAL_EMBED_INLINE
        Type.EmbedPlaylist -> VAL_EMBED_PLAYLIST
        // For Player the stored value for this key is kept, for example an earlier embed-playlist
        // stays embed-playlist, and a key with no value gets embed-inline.
        Type.Player -> trackerProperties.getProperties(playerKey)[KEY_PLAYER_PLAYBACK_MODE] ?: VAL_EMBED_INLINE
    }

    companion object {
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val VAL_EMBED_INLINE = "embed-inline"
        private const val VAL_EMBED_PLAYLIST = "embed-playlist"
    }
}
