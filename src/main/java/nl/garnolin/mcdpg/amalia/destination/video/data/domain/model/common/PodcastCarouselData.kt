/*
 * A page section of podcast tiles shown as one carousel.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class PodcastCarouselData(
    val tiles: List<TileData>,
) : ComponentData
