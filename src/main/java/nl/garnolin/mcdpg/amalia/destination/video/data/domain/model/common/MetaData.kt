package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * The page's information for the screen tracking.
 */
data class MetaData(
    val canonicalUrl: String?,
    val pageCategory: String,
    val pageNavpath: String,
    val pageScreenName: String,
    val pageType: String,
    val pageWorldIdentifier: String,
    val title: String,
) : ComponentData
