package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * How the IMA SDK loads an ad: the redirects it follows and how long it waits for the ad video.
 */
@Serializable
data class AdSettings(
    val redirectsCount: Int,
    val loadVideoTimeoutInMillis: Long,
) {
    val maxRedirects: Int get() = redirectsCount
}
