package com.pritefen.theming

import android.content.Context
import android.content.res.Configuration

/** The colour scheme the app shows now, as the JS app names it. */
enum class ColorScheme(val rnValue: String) {
    LIGHT("light"),
    DARK("dark");

    companion object {
        fun fromContext(context: Context): ColorScheme =
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) DARK else LIGHT
    }
}
