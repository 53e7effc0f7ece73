/*
 * Moshi adapter that rewrites decoded ArticleItem and Moment objects, using one shared
 * DateConverter to reformat their date text.
 */
package com.dallania.module.network

import com.dallania.module.network.model.Moment
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.FromJson
import com.dallania.module.network.DateConverter
import textformat.parseDateFromText

class DateParseAdapter {
    private val converter = DateConverter()

    /**
     * A null publication date leaves startDate and endDate null; otherwise both are derived from
     * the same raw value, one as a date and one as a timestamp.
     */
    @FromJson fun fromJson(articleItem: ArticleItem): ArticleItem = articleItem.copy(
        title = articleItem.title?.parseDateFromText(),
        // Keeps the unconverted publication date
        originalPublicationDate = articleItem.publicationDate,
        startDate = articleItem.publicationDate?.let { converter.formatDate(it) },
        endDate = articleItem.publicationDate?.let { converter.formatTimestamp(it) }
    )

    /**
     * Only headline is replaced; every other Moment field is copied unchanged.
     */
    @FromJson fun fromJson(moment: Moment): Moment = moment.copy(
        headline = converter.formatMomentDate(moment.headline)
    )
}
