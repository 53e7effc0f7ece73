package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A carousel of teasers with its header.
 */
data class AmaliaPeldeRioData(
    val header: AmaliaVideoHeaderData? = null,
    val items: List<AmaliaVideoTileComponent>,
) : AmaliaVideoComponent
