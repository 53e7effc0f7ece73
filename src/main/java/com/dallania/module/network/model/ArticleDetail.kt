package com.dallania.module.network.model

import com.zenvafen.core.model.data.AnalyticsEvent
import com.zenvafen.core.model.data.Picture

/** One block of an article's body as the content back end sends it: its type (PARAGRAPH, POLL, ...), its text and a POLL's poll. */
data class ArticleComponent(val type: String? = null, val text: String? = null, val poll: Poll? = null)

/** A whole article as the content back end sends it (GET articles/{id}). */
data class ArticleDetail(
    val id: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val label: String? = null,
    val publicationDate: String? = null,
    val picture: Picture? = null,
    val trackingEvents: List<AnalyticsEvent> = emptyList(),
    val components: List<ArticleComponent> = emptyList(),
)
