package com.pritefen.region

/** A region the regional news can be read for; [active] marks the one the user selected. */
data class Region(val key: String, val name: String, val active: Boolean = false)
