package com.zenvafen.core.model.data

import androidx.annotation.Keep

/**
 * An event for the app's analytics: its name and its properties.
 */
@Keep
data class AnalyticsEvent(
    val name: String,
    val properties: Map<String, Any> = emptyMap()
)
