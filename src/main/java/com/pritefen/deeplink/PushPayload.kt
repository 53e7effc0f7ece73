package com.pritefen.deeplink

/** One received push message. */
data class PushPayload(
    val title: String?,
    val message: String?,
    val url: String?,
    val imageUrl: String?,
    val category: String?,
) {
    companion object {
        fun fromData(data: Map<String, String>) =
            PushPayload(data["title"], data["message"], data["url"], data["image"], data["category"])
    }
}
