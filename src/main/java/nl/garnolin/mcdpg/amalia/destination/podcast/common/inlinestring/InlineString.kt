/*
 * Pairs annotated text with the inline content that its placeholder ids resolve to.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common.inlinestring

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

internal data class InlineString(
    val text: AnnotatedString,
    val content: Map<String, InlineTextContent>
)
