/*
 * Saves the last podcast or radio source in the cache as a type and a content id, and later
 * rebuilds it as a new source with background playback, persistent position and autoplay turned
 * on. setResumableSource writes both keys only for those two source kinds. getResumableSource
 * reads them back and returns null when either one is missing or empty, or when the type is not
 * recognised.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import nl.garnolin.mcdpg.amalia.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

class AmaliaMediaSessionResumptionRepository(
    private val cache: Cache,
) {
    /**
     * Changes the options on the receiver itself and returns that same instance, so it can be
     * chained onto a newly built source.
     */
    private fun AmaliaMediaSource.applyDefaultSettings(): AmaliaMediaSource {
        with(controlOptions) {
            backgroundPlayback = true
        }
        with(playbackOptions) {
            persistentPosition = true
            autoPlay = true
        }
        return this
    }

    fun getResumableSource(): AmaliaMediaSource? {
        // With an empty default, a key that was never written comes back empty and ends in the
        // null result below; a null from the cache returns at once.
        val type = cache.getString(CACHE_KEY_SOURCE_TYPE, "") ?: return createDefaultMediaSource()
        val contentId = cache.getString(CACHE_KEY_SOURCE_CONTENT_ID, "") ?: return createDefaultMediaSource()

        return if (type.isNotEmpty() && contentId.isNotEmpty()) {
            // Only the type strings podcast and radio are rebuilt; for example, type radio with id
            // abc gives a radio source whose first two arguments are both abc.
            when (type) {
                "podcast" -> {
                    MyChannelsPodcastMediaSource(contentId).applyDefaultSettings()
                }
                "radio" -> {
                    RadioMediaSource(contentId, contentId, "", "").applyDefaultSettings()
                }
                else -> {
                    createDefaultMediaSource()
                }
            }
        } else {
            createDefaultMediaSource()
        }
    }

    fun setResumableSource(source: AmaliaMediaSource) {
        when (source) {
            is MyChannelsPodcastMediaSource,
            is RadioMediaSource,
            -> {
                // Other source kinds leave both keys as they are, so the last stored podcast or
                // radio stays resumable.
                cache.setString(CACHE_KEY_SOURCE_CONTENT_ID, source.contentId)
                cache.setString(CACHE_KEY_SOURCE_TYPE, source.type)
            }
            is OmnyMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            is ProductionMediaSource,
            is UrlMediaSource,
            -> Unit
            else -> Unit
        }
    }

    /**
     * Every fallback path returns null, which means there is nothing to resume.
     */
    private fun createDefaultMediaSource(): AmaliaMediaSource? = null

    companion object {

        private const val CACHE_KEY_SOURCE_TYPE = "mcdpg_mediasession_source_type"
        private const val CACHE_KEY_SOURCE_CONTENT_ID = "mcdpg_mediasession_source_content_id"
    }
}
