/*
 * A serializable banner component with an optional content id, an optional link and images keyed
 * by size. The map keys are read and written by BannerImageSizeSerializer instead of the default
 * enum serializer.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.data.deserializer.BannerImageSizeSerializer
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
public data class BannerComponent(
    override val componentName: Component.ComponentName,
    val contentId: String? = null,
    val images: Map<@Serializable(with = BannerImageSizeSerializer::class) ImageSize, Image?> = emptyMap(),
    val link: Link? = null
) : Component() {
    @Serializable
    public enum class ImageSize {
        @SerialName("xsmall")
        ExtraSmall,
        @SerialName("small")
        Small,
        @SerialName("medium")
        Medium,
        @SerialName("large")
        Large,
        @SerialName("xlarge")
        ExtraLarge,
        /**
         * Unknown has no SerialName, so the default enum serializer uses the constant name
         * "Unknown".
         */
        Unknown
    }
}
