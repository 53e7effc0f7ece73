/*
 * Holds the audio playback speed, persisted in a cache, and cycles it through a fixed list of
 * options.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

class AudioPlaybackSpeedRepository(private val cache: Cache) {

    /**
     * Read once at construction, defaulting to 1x; each assignment writes through to the cache.
     */
    var speed: Float = loadFromCache()
        set(value) {
            field = value
            cache.setFloat(KEY_AUDIO_PLAYBACK_SPEED, value)
        }

    private fun loadFromCache() = cache.getFloat(KEY_AUDIO_PLAYBACK_SPEED, 1f)

    private fun getCurrentSpeedIndex(): Int {
        val index = PLAYBACK_SPEED_OPTIONS.indexOf(speed)
        return if (index != INDEX_UNKNOWN) index else 0
    }

    /**
     * At 2f the index is 4, so the next speed is 0.5f; a speed not in the list counts as index 0,
     * giving 1.2f.
     */
    val nextPlaybackSpeed: Float
        get() = PLAYBACK_SPEED_OPTIONS[(getCurrentSpeedIndex() + 1) % PLAYBACK_SPEED_OPTIONS.size]

    companion object {
        private const val KEY_AUDIO_PLAYBACK_SPEED = "amalia_audio_playback_speed"
        private const val INDEX_UNKNOWN = -1
        private val PLAYBACK_SPEED_OPTIONS = listOf(1f, 1.2f, 1.5f, 1.8f, 2f, 0.5f, 0.8f)
    }
}
