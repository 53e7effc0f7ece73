/*
 * A podcast show tile with title, subtitle, image, tap target and tracking data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class PodcastShowData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData,
) : TileData
