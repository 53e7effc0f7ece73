package nl.garnolin.mcdpg.amalia.destination.data.model.assets

import kotlinx.serialization.Serializable

/**
 * The meta data of a page, used for sharing and tracking.
 */
@Serializable
data class Meta(
    val canonicalUrl: String? = null,
    val pageCategory: String? = null,
    val pageNavpath: String? = null,
    val pageScreenName: String? = null,
    val pageType: String? = null,
    val pageWorldIdentifier: String? = null,
    val title: String? = null,
)
