package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Asks the user to log in before the content is shown.
 */
data class AmaliaVideoAuthViewData(
    val contentId: String,
    val title: String? = null,
) : AmaliaVideoComponent
