/*
 * Pairs an event name with its search query and result.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class SearchTrackingEvents(
    val event: String,
    val value: SearchValue
)
