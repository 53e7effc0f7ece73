package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Snackbar colours: white text and button on Oxford blue unless a screen provides others.
 */
val LocalAmaliaSnackbarColors = staticCompositionLocalOf {
    AmaliaSnackbarColors(
        AmaliaColors.OxfordBlue,
        AmaliaColors.White,
        AmaliaColors.White,
        AmaliaColors.OxfordBlue
    )
}
