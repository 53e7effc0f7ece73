package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * The hero on top of a page: a poster, a background image or video, titles and a call to action.
 */
data class HeroData(
    val id: String,
    val title: String,
    val superTitle: String,
    val description: String,
    val posterImageUrl: String,
    val backgroundImageUrl: String,
    val callToActionText: String?,
    val callToActionLink: NavLink?,
    val teaserMetaData: TeaserMetaData,
    val videoUrl: String?,
    val videoThumbnailUrl: String?,
    val type: Type,
) : ComponentData {
    enum class Type {
        Album,
        Channel,
        Featured,
        Keyword,
        Segment,
        Show,
        Unknown,
    }
}
