package com.pritefen.menu.notifications

import androidx.annotation.Keep
import el.b_2

@Keep
internal data class NotificationConfig(
    @b_2("id")
    val id: String,
    @b_2("version")
    val version: Int,
    @b_2("validUntil")
    val validUntil: Long,
    @b_2("minAppVersion")
    val minAppVersion: String?
)
