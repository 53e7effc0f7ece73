/*
 * Grid list component holding its tiles in list order.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class GridListData(
    val tiles: List<TileData>,
) : ComponentData
