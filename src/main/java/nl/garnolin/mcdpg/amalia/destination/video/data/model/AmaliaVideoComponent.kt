package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A widget of a page.
 */
sealed interface AmaliaVideoComponent
