/*
 * Keeps teaser lists in memory keyed by page log id; an unknown id reads as an empty list, and a
 * second put replaces the earlier list.
 */
package app.teasers

import com.dallania.module.network.model.TeaserInfo

object TeaserInfoCache {

    private val teaserCache = mutableMapOf<String, List<TeaserInfo>>()

    fun getTeasers(pageLogId: String): List<TeaserInfo> = teaserCache[pageLogId] ?: emptyList()

    fun putTeasers(pageLogId: String, teaserInfo: List<TeaserInfo>) {
        teaserCache[pageLogId] = teaserInfo
    }
}
