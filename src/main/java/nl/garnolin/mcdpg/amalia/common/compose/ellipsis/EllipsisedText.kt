/*
 * Draws text that, when it overflows its line limit, ends in a caller-chosen styled ellipsis
 * string rather than being cut plainly. EllipsisedText reads the box constraints and hands them to
 * createEllipsisedText. That function builds styled content and ellipsis strings, measures both
 * with one TextMeasurer, and on overflow asks calculateLastTextChar where to cut. Text then
 * renders the result with the same style and line limits, while accessibility receives the full
 * contentText.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.contentDescription

@Composable
fun EllipsisedText(
    contentText: String,
    ellipsisText: String,
    minLines: Int,
    maxLines: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    contentTextStyle: SpanStyle = SpanStyle(),
    ellipsisTextStyle: SpanStyle = SpanStyle()
) {
    // Remembered, so the same measurer is reused across recompositions.
    val textMeasurer = rememberTextMeasurer()
    BoxWithConstraints(modifier) {
        // These are the box's own constraints, so the width used for cutting matches the full
        // width Text gets through fillMaxWidth.
        val constraints = this.constraints
        val processedText = createEllipsisedText(
            contentText = contentText,
            contentTextStyle = contentTextStyle,
            ellipsisText = ellipsisText,
            ellipsisTextStyle = ellipsisTextStyle,
            textMeasurer = textMeasurer,
            constraints = constraints,
            maxLines = maxLines,
            textStyle = textStyle
        )
        // Text uses the same maxLines as the measurement, so the cut string with its ellipsis ends
        // on the last allowed line.
        Text(
            text = processedText,
            // Semantics expose the full content text instead of the cut one
            modifier = Modifier.fillMaxWidth().clearAndSetSemantics { contentDescription = contentText },
            style = textStyle,
            minLines = minLines,
            maxLines = maxLines
        )
    }
}

@Composable
@Preview
fun PreviewCustomEllipsised() {
    // The 200.dp width makes the long sample overflow three lines, which shows the "...cut!"
    // ending.
    EllipsisedText("Hello aaaaaaaaaaaaaaaa a a a a a a aa aaaa a a aaaaaa", "...cut!", 1, 3, TextStyle(), Modifier.width(200.dp), SpanStyle(), SpanStyle())
}

// Walks back from the last visible character and returns the first index
// after which the ellipsis still fits into the available width.
private fun calculateLastTextChar(
    measuredContent: TextLayoutResult,
    ellipsisWidth: Int,
    totalAvailableWidth: Int
): Int? {
    // Example: the last visible line ends at 40, maxWidth is 300 and the ellipsis is 50 wide; the
    // search starts at 39 and stops at the first index whose right edge is under 250; null results
    // when no index down to 1 qualifies.
    return ((measuredContent.getLineEnd(measuredContent.lineCount - 1, visibleEnd = true) - 1) downTo 1)
        .firstOrNull { index ->
            (totalAvailableWidth - measuredContent.getBoundingBox(index).right) > ellipsisWidth
        }
}

private fun createEllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    textMeasurer: TextMeasurer,
    constraints: Constraints,
    maxLines: Int,
    textStyle: TextStyle
): AnnotatedString {
    val contentAnnotated: AnnotatedString = AnnotatedString.Builder().apply {
        // The try/finally closes the span even if append throws, so the content style covers
        // exactly contentText.
        val styleIndex = pushStyle(contentTextStyle)
        try {
            append(contentText)
        } finally {
            pop(styleIndex)
        }
    }.toAnnotatedString()

    // Measuring with maxLines and the box constraints lets hasVisualOverflow report whether the
    // text exceeds the allowed lines.
    val measuredContent = textMeasurer.measure(
        contentAnnotated,
        textStyle,
        maxLines = maxLines,
        constraints = constraints
    )

    val ellipsisAnnotated = AnnotatedString.Builder().apply {
        val styleIndex = pushStyle(ellipsisTextStyle)
        try {
            append(ellipsisText)
        } finally {
            pop(styleIndex)
        }
    }.toAnnotatedString()

    // No constraints are passed, so this width is the ellipsis at its natural single-line size.
    val measuredEllipsis = textMeasurer.measure(
        ellipsisAnnotated,
        textStyle
    )

    // The double negation leaves the condition equal to hasVisualOverflow; otherwise the content is returned
    // unchanged.
    return if (!measuredContent.hasVisualOverflow.not()) {
        val measuredWidth = measuredEllipsis.size.width

        val cutAt = calculateLastTextChar(
            measuredContent,
            measuredWidth,
            constraints.maxWidth
        )
        if (cutAt != null) {
            AnnotatedString.Builder().apply {
                // This keeps the characters before cutAt with their content style, then appends
                // the ellipsis with its own style.
                append(contentAnnotated.subSequence(0, cutAt))
                append(ellipsisAnnotated)
            }.toAnnotatedString()
        } else {
            // When no cut point leaves room for the ellipsis, the full content is returned and
            // only Text's own line limit applies.
            contentAnnotated
        }
    } else {
        contentAnnotated
    }
}
