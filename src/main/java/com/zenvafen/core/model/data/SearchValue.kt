/*
 * Holds a search query and its result, and turns them into a map keyed by snake_case field names.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class SearchValue(
    val query: String,
    val search_result: String
) {
    fun toHashMap(): HashMap<String, Any> = hashMapOf(
        "query" to query,
        "search_result" to search_result
    )
}
