package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A banner with an image for each size of screen.
 */
data class AmaliaVideoBannerData(
    val contentId: String,
    val images: Map<ImageSize, Image>,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoComponent {
    enum class ImageSize { ExtraSmall, Small, Medium, Large, ExtraLarge }
}
