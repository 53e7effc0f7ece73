package com.zenvafen.core.model.data

/** A picture of an article as the content back end sends it. */
data class Picture(val url: String? = null, val caption: String? = null)

/**
 * An article as a teaser shows it, as the content back end sends it. startDate, endDate and
 * originalPublicationDate are filled by the app's date adapter, not sent.
 */
data class ArticleItem(
    val id: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val label: String? = null,
    val publicationDate: String? = null,
    val originalPublicationDate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val detailUrl: String? = null,
    val picture: Picture? = null,
    val trackingEvents: List<AnalyticsEvent> = emptyList(),
    val advertorial: Boolean? = null,
) {
    fun isAdvertorial(): Boolean = advertorial == true
}
