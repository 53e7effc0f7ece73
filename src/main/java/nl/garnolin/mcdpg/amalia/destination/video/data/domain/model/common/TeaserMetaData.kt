package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * What the interaction tracking reports of a clicked teaser: its type, the component it sits in
 * and the title and type of its list.
 */
data class TeaserMetaData(
    val type: Type,
    val componentName: String,
    val listTitle: String?,
    val listType: ListType,
) {
    enum class Type {
        AudioSeries,
        VideoSeries,
        VideoItem,
    }

    enum class ListType {
        Unknown,
        Swimlane,
        List,
    }
}
