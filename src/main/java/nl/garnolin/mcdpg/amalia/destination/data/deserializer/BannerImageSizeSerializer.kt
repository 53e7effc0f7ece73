/*
 * Serializer for BannerComponent.ImageSize that gives UnknownEnumSerializer every declared
 * ImageSize constant as originalValues and ImageSize.Unknown as replacementValue.
 */
package nl.garnolin.mcdpg.amalia.destination.data.deserializer

import nl.garnolin.mcdpg.amalia.destination.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.util.serialization.UnknownEnumSerializer

internal object BannerImageSizeSerializer : UnknownEnumSerializer<BannerComponent.ImageSize>(
    originalValues = BannerComponent.ImageSize.values(),
    replacementValue = BannerComponent.ImageSize.Unknown
)
