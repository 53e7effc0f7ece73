/*
 * Stub provider whose lookup ignores the given images and always yields null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.imageprovider

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData.ImageSize

class MockBannerImageProvider : BannerImageProvider {

    override fun getImageUrl(images: Map<ImageSize, String>): Nothing? = null
}
