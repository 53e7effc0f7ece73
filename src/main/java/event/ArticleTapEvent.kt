package event

import com.zenvafen.core.model.data.AnalyticsEvent

/** A tap on a teaser: the article (null for a plain link), its tracking events and the link it opens outside the app, if any. */
data class ArticleTapEvent(val id: String?, val trackingEvents: List<AnalyticsEvent>, val externalUrl: String?)
