/*
 * Holds a snackbar's four colours: its background and text, and its button's background and text.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.ui.graphics.Color

data class AmaliaSnackbarColors(
    val background: Color,
    val text: Color,
    val buttonBackground: Color,
    val buttonText: Color,
)
