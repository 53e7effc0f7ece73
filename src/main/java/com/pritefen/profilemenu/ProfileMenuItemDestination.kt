package com.pritefen.profilemenu

/** What a profile menu entry opens; an entry the app doesn't know is [UNKNOWN] and does nothing. */
enum class ProfileMenuItemDestination {
    MY_ACCOUNT, MY_LIST, DARK_MODE, NOTIFICATIONS, FEEDBACK, APP_INFO, PRIVACY, TERMS_AND_CONDITIONS, COLOPHON, URL, UNKNOWN;

    companion object {
        fun of(name: String): ProfileMenuItemDestination = entries.firstOrNull { it.name == name } ?: UNKNOWN
    }
}
