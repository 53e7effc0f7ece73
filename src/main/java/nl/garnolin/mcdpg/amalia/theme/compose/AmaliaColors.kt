/*
 * Defines the color set for the design system and hands it down the Compose tree. The caller
 * supplies four brand colors, while the light and dark factories fill the four remaining slots
 * from the common palette. LocalAmaliaColors carries the chosen set to composables.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors as CommonAmaliaColors

/**
 * All the core colors for the design system.
 * Theme specific colors and global colors are contained in type of [AmaliaColors].
 */
public data class AmaliaColors(
    val brandPrimary: Color,
    val brandSecondary: Color,
    val onBrandPrimary: Color,
    val onBrandSecondary: Color,
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val quaternary: Color
) {
    /**
     * These factories are internal, so code outside the module must call the constructor and pass
     * all eight colors.
     */
    internal companion object {
        /**
         * Brand colors pass through unchanged; the fixed slots use dark palette tones, with White
         * as quaternary, where light() uses Nero.
         */
        fun dark(
            brandPrimary: Color,
            brandSecondary: Color,
            onBrandPrimary: Color,
            onBrandSecondary: Color
        ) = AmaliaColors(
            brandPrimary = brandPrimary,
            brandSecondary = brandSecondary,
            onBrandPrimary = onBrandPrimary,
            onBrandSecondary = onBrandSecondary,
            primary = CommonAmaliaColors.BlackRussian,
            secondary = CommonAmaliaColors.BlackPearl,
            tertiary = CommonAmaliaColors.Vulcan,
            quaternary = CommonAmaliaColors.White
        )

        /**
         * Takes the same parameters as dark(), so switching mode swaps only primary through
         * quaternary.
         */
        fun light(
            brandPrimary: Color,
            brandSecondary: Color,
            onBrandPrimary: Color,
            onBrandSecondary: Color
        ) = AmaliaColors(
            brandPrimary = brandPrimary,
            brandSecondary = brandSecondary,
            onBrandPrimary = onBrandPrimary,
            onBrandSecondary = onBrandSecondary,
            primary = CommonAmaliaColors.WildSand,
            secondary = CommonAmaliaColors.White,
            tertiary = CommonAmaliaColors.GrayLight,
            quaternary = CommonAmaliaColors.Nero
        )
    }
}

/**
 * The [ProvidableCompositionLocal] to provide and consume the [AmaliaColors]
 */
public val LocalAmaliaColors: ProvidableCompositionLocal<AmaliaColors> = staticCompositionLocalOf {
    // There is no usable default: reading this local outside a provider throws
    // IllegalStateException, so an enclosing theme composable must provide it first.
    error("LocalAmaliaColors not provided")
}
