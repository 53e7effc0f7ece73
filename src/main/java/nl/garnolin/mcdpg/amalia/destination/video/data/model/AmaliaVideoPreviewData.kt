package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A still of a production that can't be played here.
 */
data class AmaliaVideoPreviewData(
    val image: Image,
    val authLevel: AmaliaVideoAuthLevel = AmaliaVideoAuthLevel.FREE,
) : AmaliaVideoComponent
