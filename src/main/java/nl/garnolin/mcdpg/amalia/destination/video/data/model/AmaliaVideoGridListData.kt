package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A grid of teasers with its header.
 */
data class AmaliaVideoGridListData(
    val header: AmaliaVideoHeaderData? = null,
    val items: List<AmaliaVideoTileComponent>,
) : AmaliaVideoComponent
