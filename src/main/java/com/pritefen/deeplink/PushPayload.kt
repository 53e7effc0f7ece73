package com.pritefen.deeplink

import deeplinking.Deeplink

/** One received push message. */
data class PushPayload(
    val title: String?,
    val message: String?,
    val url: String?,
    val imageUrl: String?,
    val category: String?,
) {
    /** What the analytics get with each push event. */
    val analyticsParams: Map<String, Any?> get() = mapOf("category" to category, "url" to url)

    fun toDeeplink(): Deeplink? = url?.let { Deeplink(it) }

    companion object {
        fun fromData(data: Map<String, String>) =
            PushPayload(data["title"], data["message"], data["url"], data["image"], data["category"])
    }
}
