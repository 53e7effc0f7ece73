package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The older form of a production's details.
 */
data class AmaliaVideoFeaturedMetaData(
    val title: String,
    val description: String? = null,
    val publicationDate: String? = null,
    val liveEvent: AmaliaVideoLiveEventData? = null,
    val linkBars: List<AmaliaVideoLinkBarData> = emptyList(),
) : AmaliaVideoComponent
