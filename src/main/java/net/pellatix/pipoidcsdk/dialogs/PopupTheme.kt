/*
 * Supplies popup colors: a Material light or dark palette plus an ExtendedColors set with divider
 * and hyperlink colors. PopupTheme(useDarkTheme) chooses one of each and provides them to its
 * content. The PopupTheme object reads the extended set back during composition.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object PopupTheme {
    /**
     * Returns the value from the nearest enclosing PopupTheme call, or the dark default when there
     * is none.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}

private val lightColors = lightColors(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    onBackground = md_theme_light_onBackground,
    onSurface = md_theme_light_onSurface,
)

private val darkColors = darkColors(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    background = md_theme_dark_background,
    surface = md_theme_dark_surface,
    onBackground = md_theme_dark_onBackground,
    onSurface = md_theme_dark_onSurface,
)

// Falls back to the dark extended colors when no PopupTheme provides a value.
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        divider = md_theme_dark_divider,
        hyperlink = md_theme_dark_hyperlink,
        textfield = null,
    )
}

@Composable
fun PopupTheme(
    useDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The flag defaults to false, so callers get light colors unless they pass true. The system
    // setting is not consulted.
    val colors = if (!useDarkTheme) {
        lightColors
    } else {
        darkColors
    }
    // This holds the whole ExtendedColors set, and textfield is null in both branches.
    val divider = if (!useDarkTheme) {
        ExtendedColors(
            divider = md_theme_light_divider,
            hyperlink = md_theme_light_hyperlink,
            textfield = null,
        )
    } else {
        ExtendedColors(
            divider = md_theme_dark_divider,
            hyperlink = md_theme_dark_hyperlink,
            textfield = null,
        )
    }

    // Being static, a changed value recomposes all of the content rather than only its readers.
    CompositionLocalProvider(LocalExtendedColors provides divider) {
        MaterialTheme(
            colors = colors,
            content = content,
        )
    }
}
