/*
 * Builds a font family from an optional font resource id, and returns the given default when the
 * id is null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class FontFamilyFactory {

    fun create(font: Int?, default: FontFamily): FontFamily =
        font?.let { fontResNonNull ->
            FontFamily(
                Font(fontResNonNull),
            )
        } ?: default
}
