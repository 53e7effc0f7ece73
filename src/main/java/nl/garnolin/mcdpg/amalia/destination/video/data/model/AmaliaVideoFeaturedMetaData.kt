package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The older form of a production's details.
 */
data class AmaliaVideoFeaturedMetaData(
    val videoId: String? = null,
    val contentType: String? = null,
    val title: String,
    val description: String? = null,
    val publicationDate: String? = null,
    val liveEvent: AmaliaVideoLiveEventData? = null,
    val linkBars: List<AmaliaVideoLinkBarData> = emptyList(),
) : AmaliaVideoComponent
