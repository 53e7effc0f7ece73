/*
 * A show's poster tile, optionally labelled, with its tap target and tracking data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class ShowPosterData(
    val showId: String,
    val label: String?,
    val imageUrl: String,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData,
) : TileData
