/*
 * Immutable component data for one video production, where authMarkerType defaults to None and
 * autoPlayNextLink may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class VideoProductionData(
    val videoId: String,
    val title: String,
    val publicationDate: String,
    val description: String,
    val shareUrl: String,
    val authMarkerType: AuthMarkerType = AuthMarkerType.None,
    val autoPlayNextLink: NavLink.Internal?,
) : ComponentData
