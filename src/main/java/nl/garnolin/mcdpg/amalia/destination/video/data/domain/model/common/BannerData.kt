/*
 * Banner component holding images keyed by size, plus one link title, link target and teaser
 * metadata.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class BannerData(
    val id: String,
    val images: Map<ImageSize, String>,
    val linkTitle: String,
    val linkUrl: NavLink,
    val teaserMetaData: TeaserMetaData,
) : ComponentData {

    /**
     * Undefined is a size key alongside the five named sizes.
     */
    enum class ImageSize {
        Undefined,
        ExtraSmall,
        Small,
        Medium,
        Large,
        ExtraLarge,
    }
}
