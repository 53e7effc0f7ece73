package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ShareContentType

/**
 * Turns the pages' taps and loads into tracking events.
 */
class VideoDestinationInteractionTrackingReducer internal constructor(
    private val interactionTracker: VideoDestinationInteractionTracking,
) {
    /**
     * With listTitle "My Shows" on a Swimlane, the list label is "video-series-swimlane_my-shows";
     * with no title it is "video-" plus the component name; a tap without teaser data is not reported.
     */
    fun onItemClick(data: ItemClickData) {
        val meta = data.teaserMetaData ?: return
        interactionTracker.onTeaserClicked(
            contentId = data.id,
            contentPosition = data.index,
            type = meta.type.toValue(),
            list = meta.listTitle?.let { meta.listType.getPrefix() + it.lowercase().replace(" ", "-") } ?: "video-${meta.componentName}",
        )
    }

    fun onPageLoad(metaData: AmaliaVideoMetaData) = with(metaData) {
        interactionTracker.onScreenInfo(pageType, pageNavPath, pageCategory, pageScreenName, pageWorldIdentifier)
    }

    fun onShareClick(shareContentType: ShareContentType) = interactionTracker.onShare(shareContentType.id, shareContentType.typeName)

    fun onFavouriteClick(showId: String, isFavourite: Boolean) = interactionTracker.onFavourite(showId, isFavourite)

    fun onPushSubscribeClick(urn: String, isSubscribed: Boolean) = interactionTracker.onPushSubscribe(urn, isSubscribed)

    private fun AmaliaVideoTeaserMetaData.ListType.getPrefix(): String = when (this) {
        AmaliaVideoTeaserMetaData.ListType.Unknown -> "video-"
        AmaliaVideoTeaserMetaData.ListType.Swimlane -> "video-series-swimlane_"
        AmaliaVideoTeaserMetaData.ListType.List -> "video-list_"
    }

    private fun AmaliaVideoTeaserMetaData.Type.toValue(): String = when (this) {
        AmaliaVideoTeaserMetaData.Type.AudioSeries -> "audio-series"
        AmaliaVideoTeaserMetaData.Type.VideoSeries -> "video-series"
        AmaliaVideoTeaserMetaData.Type.VideoItem -> "video-item"
    }
}
