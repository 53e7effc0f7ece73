package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The texts of a production and the bars linking to its show.
 */
data class AmaliaVideoDetailsData(
    val title: String,
    val description: String? = null,
    val publicationTimestamp: Long? = null,
    val liveEvent: AmaliaVideoLiveEventData? = null,
    val linkBars: List<AmaliaVideoLinkBarData> = emptyList(),
) : AmaliaVideoComponent
