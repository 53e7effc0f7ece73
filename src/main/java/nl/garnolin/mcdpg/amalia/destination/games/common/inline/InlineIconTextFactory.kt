/*
 * Builds a string that ends in a tinted vector icon drawn inline, and returns the text together
 * with its matching inline-content map. The text carries one inline-content annotation whose id is
 * the key in that map, so both must be passed to the same Text for the icon to appear.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

internal object InlineIconTextFactory {

    object Placeholders {
        /**
         * Used both as the inline-content id and as the map key; the two must match for the icon
         * to be found.
         */
        const val inlineIcon = "{INLINE_ICON}"
    }

    fun create(text: String, icon: ImageVector, iconColor: Color, iconSize: TextUnit, includeSpacing: Boolean = true): InlineIconTextData {
        val annotatedText = buildAnnotatedString {
            append(text)
            // Two spaces separate the text from the icon; with includeSpacing false the icon sits
            // directly after the last character.
            if (includeSpacing) append("  ")
            // The same constant is passed as the id and as the alternate text.
            appendInlineContent(Placeholders.inlineIcon, Placeholders.inlineIcon)
        }
        // The placeholder is a square of iconSize on each side, centred on the text line; as
        // TextUnit, a size such as 16.sp follows text scaling.
        val inlineContent = mapOf<String, InlineTextContent>(
            Placeholders.inlineIcon to InlineTextContent(
                Placeholder(iconSize, iconSize, PlaceholderVerticalAlign.TextCenter),
            ) {
                // fillMaxSize makes the image fill the placeholder box, and the null description
                // keeps the icon out of accessibility output.
                Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            },
        )
        return InlineIconTextData(annotatedText, inlineContent)
    }
}
