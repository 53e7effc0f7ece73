/*
 * Translates UI actions into calls on VideoDestinationInteractionTracking. Teaser clicks get a
 * type string and a list label derived from the teaser metadata. Page loads pass the page metadata
 * with every null turned into an empty string. Share, favourite and push actions pass straight
 * through.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMetaData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData

public class VideoDestinationInteractionTrackingReducer internal constructor(
    private val interactionTracker: VideoDestinationInteractionTracking,
) {

    /**
     * With listTitle "My Shows" on a Swimlane, the list label is "video-series-swimlane_my-shows".
     * With no title, it falls back to "video-" plus componentName.
     */
    public fun onItemClick(data: ItemClickData) {
        val meta = data.teaserMetaData
        // With no teaserMetaData, the type falls back to video-item and the list to "video-". A
        // null listTitle also uses the "video-" plus componentName form, without the list-type
        // prefix. Only spaces are replaced, so "Top Picks" on a List gives "video-list_top-picks".
        interactionTracker.onTeaserClicked(
            contentId = data.id,
            contentPosition = data.index,
            type = meta?.type?.toValue() ?: TeaserType.videoItem,
            list = meta?.listTitle?.let { "${meta.listType.getPrefix()}${it.lowercase().replace(" ", "-")}" }
                ?: "video-${meta?.componentName.orEmpty()}",
        )
    }

    public fun onPageLoad(metaData: AmaliaVideoMetaData) {
        interactionTracker.onScreenInfo(
            pageType = metaData.pageType.orEmpty(),
            pageNavpath = metaData.pageNavPath.orEmpty(),
            pageCategory = metaData.pageCategory.orEmpty(),
            pageScreenName = metaData.pageScreenName.orEmpty(),
            pageWorldIdentifier = metaData.pageWorldIdentifier.orEmpty(),
        )
    }

    /** Video shares report "episode" and Show shares report "show" as the content type. */
    public fun onShareClick(shareContentType: ShareContentType) =
        interactionTracker.onShare(shareContentType.id, shareContentType.typeName)

    public fun onFavouriteClick(contentId: String, added: Boolean) =
        interactionTracker.onFavouritesChanged(contentId, added)

    public fun onPushSubscribeClick(urn: String, subscribed: Boolean) =
        interactionTracker.onPushSubscriptionChanged(urn, subscribed)

    /**
     * Unknown uses the same "video-" prefix as the no-title fallback, so a titled Unknown list
     * reads "video-" followed by the slugged title.
     */
    private fun AmaliaVideoTeaserMetaData.ListType.getPrefix(): String = when (this) {
        AmaliaVideoTeaserMetaData.ListType.Unknown -> "video-"
        AmaliaVideoTeaserMetaData.ListType.Swimlane -> "video-series-swimlane_"
        AmaliaVideoTeaserMetaData.ListType.List -> "video-list_"
    }

    private fun AmaliaVideoTeaserMetaData.Type.toValue(): String = when (this) {
        AmaliaVideoTeaserMetaData.Type.AudioSeries -> TeaserType.audioSeries
        AmaliaVideoTeaserMetaData.Type.VideoSeries -> TeaserType.videoSeries
        AmaliaVideoTeaserMetaData.Type.VideoItem -> TeaserType.videoItem
    }

    /**
     * These strings are the reported teaser type values, and video-item is also the default when a
     * teaser has no metadata.
     */
    internal object TeaserType {
        internal const val videoSeries = "video-series"
        internal const val videoItem = "video-item"
        internal const val audioSeries = "audio-series"
    }
}
