/*
 * Builds one line of text that can embed the premium badge between two text parts, separated by
 * bullets. The annotated text carries only a placeholder id, and the returned map supplies the
 * badge composable for that id. Both must be passed together to a text composable that accepts
 * inline content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common.inlinestring

import androidx.compose.foundation.Image
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.LocalPremiumLabelStyle

internal object InlineStringGenerator {
    @Composable
    fun generatePremiumLabel(
        preLabelText: String,
        postLabelText: String,
        isPremium: Boolean
    ): InlineString {
        // The badge gets a fixed 50 by 15 sp box centred on the text line, and the image has no
        // content description here.
        val premiumLabelContent: Map<String, InlineTextContent> =
            mapOf(
                "premiumLabelId" to
                    InlineTextContent(
                        placeholder =
                            Placeholder(
                                width = 50.sp,
                                height = 15.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                            ),
                        children = {
                            Image(
                                painter = painterResource(id = LocalPremiumLabelStyle.current.premiumLabelInlineImage),
                                contentDescription = null,
                            )
                        },
                    ),
            )

        val annotatedString =
            buildAnnotatedString {
                append(preLabelText)

                // Bullets appear only beside non-empty parts. For "Ep 3", "", premium, the text is
                // "Ep 3 • " followed by the badge. Without premium, the two parts are joined
                // directly with no separator.
                if (isPremium) {
                    if (preLabelText.isNotEmpty()) {
                        append(" • ")
                    }

                    appendInlineContent("premiumLabelId")

                    if (postLabelText.isNotEmpty()) {
                        append(" • ")
                    }
                }

                append(postLabelText)
            }

        return InlineString(
            text = annotatedString,
            content = premiumLabelContent,
        )
    }
}
