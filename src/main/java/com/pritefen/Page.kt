package com.pritefen

/** The app's top-level pages, by the world key the analytics use. */
enum class Page(val pageWorldIdentifier: String) {
    NEWS("news"),
    SUPER_MENU("super_menu"),
}
