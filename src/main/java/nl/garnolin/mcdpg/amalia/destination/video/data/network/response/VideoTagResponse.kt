/*
 * Serializable video tag with optional title, icon and link; absent fields decode as null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class VideoTagResponse(
    val title: String? = null,
    val icon: String? = null,
    val link: VideoLinkResponse? = null
)
