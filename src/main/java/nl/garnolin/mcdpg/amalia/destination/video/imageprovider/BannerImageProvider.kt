package nl.garnolin.mcdpg.amalia.destination.video.imageprovider

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData.ImageSize

/**
 * Picks one URL from per-size candidates; null means no image was chosen.
 */
interface BannerImageProvider {

    /**
     * The images map holds candidate banner URLs per image size.
     * It is the responsibility of the BannerImageProvider to select the proper URL based on the given map.
     */
    fun getImageUrl(images: Map<ImageSize, String>): String?
}
