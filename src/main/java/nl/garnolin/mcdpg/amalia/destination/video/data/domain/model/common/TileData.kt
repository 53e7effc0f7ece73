package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * A tile of a list, carousel or grid.
 */
sealed interface TileData : ComponentData
