package nl.garnolin.mcdpg.amalia.destination.video.imageprovider

import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.video.common.section.banner.BannerImageSizeResolver
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData.ImageSize
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * Default [BannerImageProvider] implementation that selects
 * the banner image URL based on the current screen size.
 *
 * @param screenSizeDimensionProvider Provides the current screen size classification.
 * @param imageSizeResolver Helper used to resolve the most suitable image size URL for the screen size.
 * @param monitor Used to report unexpected states (such as missing image variants).
 */
class ScreenBannerImageProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
    private val imageSizeResolver: BannerImageSizeResolver,
    private val monitor: Monitor,
) : BannerImageProvider {

    /**
     * Selects the most appropriate banner image URL for the current screen size.
     *
     * The method resolves the best matching image variant from the provided map
     * based on the current screen size from [screenSizeDimensionProvider].
     *
     * If no matching image variant can be resolved, an [AmaliaIllegalStateException]
     * is reported to the [monitor] and null is returned.
     *
     * @param images Map of available image sizes and their corresponding URLs.
     * @return The resolved image URL for the current screen size, or null if none could be resolved.
     */
    override fun getImageUrl(images: Map<ImageSize, String>): String? =
        imageSizeResolver.getScreenSizeImageOrNull(images, screenSizeDimensionProvider.currentScreenSize).also { screenSizeImageOrNull ->
            if (screenSizeImageOrNull == null) {
                // The exception is only reported, never thrown, and null still goes back to the
                // caller, so a missing variant does not stop the caller. Both an empty map and a
                // map with no entry the resolver accepts for the current screen size end up here.
                // The report is sent on every call that resolves to null, so repeated lookups
                // report repeatedly.
                monitor.sendException(AmaliaIllegalStateException("At least one image size is expected."))
            }
        }
}
