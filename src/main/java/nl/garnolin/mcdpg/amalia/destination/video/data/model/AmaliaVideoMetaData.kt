package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The meta data of a page, for sharing and page tracking.
 */
data class AmaliaVideoMetaData(
    val canonicalUrl: String? = null,
    val pageCategory: String? = null,
    val pageNavPath: String? = null,
    val pageScreenName: String? = null,
    val pageType: String? = null,
    val pageWorldIdentifier: String? = null,
    val title: String? = null,
)
