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
    val picturePortrait: Picture? = null,
    val type: String? = null,
    val video: Boolean? = null,
    val live: Boolean? = null,
    val trackingEvents: List<AnalyticsEvent> = emptyList(),
    val advertorial: Boolean? = null,
) {
    /** The key of the article's page in a carousel. */
    val uniqueId: String get() = id ?: title.orEmpty()

    fun isAdvertorial(): Boolean = advertorial == true

    /** A photo article (type PICTURE): its teaser is the picture with the title on it. */
    fun isTypePicture(): Boolean = type == "PICTURE"

    fun isLive(): Boolean = live == true
}
