package nl.garnolin.mcdpg.amalia.destination.video.common.section.banner

import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData

class BannerImageSizeResolver {
    /**
     * The banner uses the [ScreenSizeCategory], so this mapper maps
     * these screen sizes like so:
     * - ExtraLarge -> [BannerData.ImageSize.ExtraLarge]
     * - Large -> [BannerData.ImageSize.Large]
     * - Medium -> [BannerData.ImageSize.Medium]
     * - Small -> [BannerData.ImageSize.Small]
     *
     * If there's no image for given screen size, we need to map to near one so that we could
     * always obtain the image (as opposed to having some screen sizes without image at all).
     *
     * @param homeDataImages current list of images to check
     * @param screenSizeCategory given current screen size
     * @return image url for the exact given screen size or the nearest (as defined above)
     */
    fun getScreenSizeImageOrNull(
        homeDataImages: Map<BannerData.ImageSize, String>,
        screenSizeCategory: ScreenSizeCategory
    ): String? {
        // This when has no else branch, so adding a ScreenSizeCategory value stops it compiling
        // until that value is mapped to an image size.
        return when (screenSizeCategory) {
            ScreenSizeCategory.Small -> findBestImageUrl(homeDataImages, BannerData.ImageSize.Small)
            ScreenSizeCategory.Medium -> findBestImageUrl(homeDataImages, BannerData.ImageSize.Medium)
            ScreenSizeCategory.Large -> findBestImageUrl(homeDataImages, BannerData.ImageSize.Large)
            ScreenSizeCategory.ExtraLarge -> findBestImageUrl(homeDataImages, BannerData.ImageSize.ExtraLarge)
        }
    }

    /**
     * Tries to find the best image for the current screen size.
     *
     * @param images current list of images to check
     * @param size ideal size to get the image for
     * @return the best image url for given size or null if there's no image at all
     */
    private fun findBestImageUrl(
        images: Map<BannerData.ImageSize, String>,
        size: BannerData.ImageSize
    ) = images.findBestImage(size.sortSizesByProximity())

    /**
     *  Tries the get an image for the current screen size.
     *
     *  @receiver current list of images to check
     *  @param sizes list of sizes to check in priority order
     *  @return first image that is present inside sizes list or null if there's no matching image
     */
    private fun Map<BannerData.ImageSize, String>.findBestImage(sizes: List<BannerData.ImageSize>): String? =
        sizes.firstNotNullOfOrNull { size -> get(size) }

    /**
     * Sorts the image sizes in a way that they are sorted by proximity to the desired size.
     * @receiver The wanted size.
     * @return The collection is sorted by closest size to given one. If more than one size has the same value, the order stays the same.
     */
    private fun BannerData.ImageSize.sortSizesByProximity(): List<BannerData.ImageSize> =
        BannerData.ImageSize.values().sortedBy { val self = BannerData.ImageSize.values().indexOf(it)
            // Distance is the gap between declaration indexes. For example, with four sizes and
            // the wanted one at index 1, the distances are 1, 0, 1 and 2. That gives the order 1,
            // 0, 2, 3. sortedBy is stable, so a tie goes to the lower index.
            val other = BannerData.ImageSize.values().indexOf(this)
            abs(self - other)
        }
}
