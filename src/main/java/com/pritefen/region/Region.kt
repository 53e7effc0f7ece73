package com.pritefen.region

/** A region of the regional news: its key, its name and whether it is the one chosen. */
data class Region(val key: String, val name: String = key, val active: Boolean = false)
