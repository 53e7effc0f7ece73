/*
 * Turns any supported media source into a history database row. fromMediaSource dispatches on the
 * source's concrete type to a per-type helper, which picks the row's key and id. Every helper then
 * goes through createHistoryItem, which copies the type, title, subtitle and poster from the
 * source and stamps the current wall-clock time.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.conversion

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource

class HistoryItemFactory {

    /**
     * A missing subtitle or poster is stored as an empty string. Premium defaults to false, so
     * only the podcast path can mark a row premium. The timestamp is read at call time, so
     * converting the same source twice gives rows with different times.
     */
    private fun createHistoryItem(key: String, id: String, source: AmaliaMediaSource, premium: Boolean = false) =
        HistoryEntity(
            key,
            id,
            source.type,
            source.title,
            source.subtitle ?: "",
            source.poster ?: "",
            System.currentTimeMillis(),
            premium
        )

    /**
     * This when has no else branch, so it compiles only while these cases cover every
     * AmaliaMediaSource subtype; adding a subtype requires a new branch here.
     */
    fun fromMediaSource(src: AmaliaMediaSource): HistoryEntity = when (src) {
        is MyChannelsPodcastMediaSource -> fromMyChannelsPodcastMediaSource(src)
        is OmnyMediaSource -> fromOmnyMediaSource(src)
        is GameAdMediaSource -> fromGameAdMediaSource(src)
        is UrlAdMediaSource -> fromUrlAdMediaSource(src)
        is MyChannelsMediaSource -> fromMyChannelsMediaSource(src)
        is ProductionMediaSource -> fromProductionMediaSource(src)
        is UrlMediaSource -> fromUrlMediaSource(src)
        is RadioMediaSource -> fromRadioMediaSource(src)
    }

    /**
     * Every helper keys the row by uniqueIdentifier and differs only in the id it stores. A game
     * ad without a url gets an empty id.
     */
    private fun fromGameAdMediaSource(source: GameAdMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.url ?: "",
        source
    )

    private fun fromMyChannelsMediaSource(source: MyChannelsMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.mcId,
        source
    )

    private fun fromMyChannelsPodcastMediaSource(source: MyChannelsPodcastMediaSource) =
        createHistoryItem(
            source.uniqueIdentifier,
            source.id,
            source,
            source.isPremium
        )

    private fun fromOmnyMediaSource(source: OmnyMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.clipId,
        source
    )

    /**
     * A production without productionInfo stores an empty id instead of failing.
     */
    private fun fromProductionMediaSource(source: ProductionMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.productionInfo?.id ?: "",
        source
    )

    private fun fromRadioMediaSource(source: RadioMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.id,
        source
    )

    /**
     * The ad's id is its ad tag url, or empty when either the tag or its url is absent.
     */
    private fun fromUrlAdMediaSource(source: UrlAdMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.adTag?.url ?: "",
        source
    )

    private fun fromUrlMediaSource(source: UrlMediaSource) = createHistoryItem(
        source.uniqueIdentifier,
        source.contentUri,
        source
    )
}
