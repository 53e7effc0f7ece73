/*
 * Carousel component holding its tiles in list order.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class CarouselData(
    val tiles: List<TileData>,
) : ComponentData
