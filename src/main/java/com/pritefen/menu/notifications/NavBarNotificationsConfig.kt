package com.pritefen.menu.notifications

import androidx.annotation.Keep
import el.b_2

@Keep
internal data class NavBarNotificationsConfig(
    @b_2("navbarNotifications")
    val notificationConfigurations: List<NotificationConfig>?,
)
