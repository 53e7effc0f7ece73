/*
 * Gson-mapped record for one navigation bar notification, with an id, a version, a long validity
 * limit and an optional minimum app version.
 */
package com.pritefen.menu.notifications

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NotificationConfig(
    @SerializedName("id")
    val id: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("validUntil")
    val validUntil: Long,
    @SerializedName("minAppVersion")
    val minAppVersion: String?
)
