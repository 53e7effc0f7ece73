package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * One item of a mapped destination page: a section, a tile or page information.
 */
sealed interface ComponentData
