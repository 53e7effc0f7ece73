/*
 * Defines the raw colors for a light and a dark palette, each with the same ten roles: primary,
 * secondary, background and surface, each paired with an "on" color, plus divider and hyperlink.
 * Every value is an ARGB literal with full alpha.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

val md_theme_light_primary = Color(0xFFFABB22)
val md_theme_light_onPrimary = Color(0xFF000000)
val md_theme_light_secondary = Color(0xFFFFFFFF)
val md_theme_light_onSecondary = Color(0xFF000000)
val md_theme_light_background = Color(0xFFFFFFFF)
val md_theme_light_onBackground = Color(0xFF000000)
val md_theme_light_surface = Color(0xFFFFFFFF)
val md_theme_light_onSurface = Color(0xFF000000)
val md_theme_light_divider = Color(0xFFEAEAEA)
val md_theme_light_hyperlink = Color(0xFF666666)

/**
 * Primary and onPrimary hold the same values as in the light palette; every other role differs.
 */
val md_theme_dark_primary = Color(0xFFFABB22)
val md_theme_dark_onPrimary = Color(0xFF000000)
val md_theme_dark_secondary = Color(0xFF3D3D3D)
val md_theme_dark_onSecondary = Color(0xFFFFFFFF)
val md_theme_dark_background = Color(0xFF333333)
val md_theme_dark_onBackground = Color(0xFFFFFFFF)
val md_theme_dark_surface = Color(0xFF333333)
val md_theme_dark_onSurface = Color(0xFFFFFFFF)
/**
 * Same value as onSurface and onBackground in this palette.
 */
val md_theme_dark_divider = Color(0xFFFFFFFF)
val md_theme_dark_hyperlink = Color(0xFFFFFFFF)
