package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * What the tracking reports about a clicked teaser.
 */
data class AmaliaVideoTeaserMetaData(
    val type: Type,
    val componentName: String? = null,
    val listTitle: String? = null,
    val listType: ListType = ListType.Unknown,
) {
    enum class Type { VideoItem, VideoSeries, AudioSeries }

    enum class ListType { List, Swimlane, Unknown }
}
