/*
 * Provides snackbar colors to composables below a provider, with a default built from OxfordBlue
 * and White. Because it is static, changing the provided value recomposes the whole subtree.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

val LocalAmaliaSnackbarColors = staticCompositionLocalOf {
    AmaliaSnackbarColors(
        AmaliaColors.OxfordBlue,
        AmaliaColors.White,
        AmaliaColors.White,
        AmaliaColors.OxfordBlue
    )
}
