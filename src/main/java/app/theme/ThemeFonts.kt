/*
 * Builds the app's typefaces from the system's faces and maps text roles (toolbar title, title,
 * article body, headline) onto them, beside two composables that read theme colours from Colors.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Typeface

/** The app's typefaces: the system's faces (no brand font ships with the app). */
object ThemeFonts {
    fun regular(): Typeface = Typeface(android.graphics.Typeface.DEFAULT)

    fun bold(): Typeface = Typeface(android.graphics.Typeface.DEFAULT_BOLD)

    fun medium(): Typeface = Typeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL))

    fun heavy(): Typeface = Typeface(android.graphics.Typeface.create("sans-serif-black", android.graphics.Typeface.NORMAL))

    /**
     * Same base face as bold(), but reached by applying the bold style to the default face through
     * create.
     */
    fun label(): Typeface = Typeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD))
}

@Composable
fun getPrimaryTextColor(colors: Colors): Color = colors.primaryTextColor

fun toolbarTitleFont(): Typeface = ThemeFonts.heavy()

fun titleFont(): Typeface = ThemeFonts.bold()

fun articleFont(): Typeface = ThemeFonts.regular()

@Composable
fun getPrimaryToolbarBackgroundColor(colors: Colors): Color = colors.primaryToolbarBackgroundColor

/**
 * A getter, so each read builds a new Typeface wrapper instead of keeping one.
 */
val headlineTypeface: Typeface
    get() = ThemeFonts.heavy()
