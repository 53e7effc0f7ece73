/*
 * Gson-mapped holder for the notification list under "navbarNotifications"; the list can be null.
 */
package com.pritefen.menu.notifications

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NavBarNotificationsConfig(
    @SerializedName("navbarNotifications")
    val notificationConfigurations: List<NotificationConfig>?,
)
