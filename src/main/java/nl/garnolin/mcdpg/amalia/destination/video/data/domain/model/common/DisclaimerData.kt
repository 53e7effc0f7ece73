package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Only display text, with no link, image or tiles.
 */
internal data class DisclaimerData(
    val text: String,
) : ComponentData
