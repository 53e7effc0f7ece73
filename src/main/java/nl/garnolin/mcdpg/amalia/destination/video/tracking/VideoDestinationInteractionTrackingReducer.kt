/*
 * Translates screen-level data from the video destination into calls on
 * VideoDestinationInteractionTracking. Item clicks are mapped to teaser events with a derived type
 * string and section name. Page loads pass their metadata through unchanged, and share clicks
 * unpack ShareContentType.
 */
package nl.garnolin.mcdpg.amalia.destination.video.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData

public class VideoDestinationInteractionTrackingReducer internal constructor(
    private val interactionTracker: VideoDestinationInteractionTracking
) {

    /**
     * When there is a listTitle, the section name is the list-type prefix joined to the title,
     * lowercased and with spaces turned into dashes, so Swimlane with "Top Picks" gives
     * "video-series-swimlane_top-picks". When there is no listTitle, it falls back to "video-"
     * plus componentName.
     */
    public fun onItemClick(data: ItemClickData) {
        with(interactionTracker) {
            onTeaserClicked(
                contentId = data.id,
                contentPosition = data.index,
                type = data.teaserMetaData.type.toValue(),
                list = data.teaserMetaData.listTitle?.let {
                    "${data.teaserMetaData.listType.getPrefix()}${it.getTeaserListTitle()}"
                } ?: "video-${data.teaserMetaData.componentName}"
            )
        }
    }

    public fun onPageLoad(metaData: MetaData) {
        interactionTracker.onScreenInfo(
            pageType = metaData.pageType,
            pageNavpath = metaData.pageNavpath,
            pageCategory = metaData.pageCategory,
            pageScreenName = metaData.pageScreenName,
            pageWorldIdentifier = metaData.pageWorldIdentifier
        )
    }

    private fun TeaserMetaData.ListType.getPrefix(): String = when (this) {
        TeaserMetaData.ListType.Unknown -> TeaserListType.default_
        TeaserMetaData.ListType.Swimlane -> TeaserListType.swimlane
        TeaserMetaData.ListType.List -> TeaserListType.list
    }

    /**
     * lowercase() uses the invariant locale. Only literal spaces become dashes, so tabs stay as
     * they are and two spaces give two dashes.
     */
    private fun String.getTeaserListTitle() = this
        .lowercase()
        .replace(" ", "-")

    /**
     * This when and the one in getPrefix have no else branch, so adding a Type or ListType value
     * fails compilation until it is mapped here or in getPrefix.
     */
    private fun TeaserMetaData.Type.toValue(): String = when (this) {
        TeaserMetaData.Type.AudioSeries -> TeaserType.audioSeries
        TeaserMetaData.Type.VideoSeries -> TeaserType.videoSeries
        TeaserMetaData.Type.VideoItem -> TeaserType.videoItem
    }

    public fun onShareClick(shareContentType: ShareContentType) {
        interactionTracker.onShare(
            contentId = shareContentType.id,
            contentType = shareContentType.typeName
        )
    }

    internal object TeaserType {
        internal const val videoSeries = "video-series"
        internal const val videoItem = "video-item"
        internal const val audioSeries = "audio-series"
    }

    internal object TeaserListType {
        internal const val default_ = "video-"
        internal const val swimlane = "video-series-swimlane_"
        internal const val list = "video-list_"
    }
}
