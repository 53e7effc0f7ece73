/*
 * Bundles annotated text with the inline-content map its placeholder ids are looked up in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

internal data class InlineIconTextData(
    val text: AnnotatedString,
    val inlineContent: Map<String, InlineTextContent>,
)
