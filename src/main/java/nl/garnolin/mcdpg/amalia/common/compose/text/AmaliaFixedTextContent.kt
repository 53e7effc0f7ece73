package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Composable to handle rendering of fixed content height text based components.
 *
 * @param titleText The text to display.
 * @param modifier The modifier to be applied to the layout.
 * @param titleColor The color to apply to the rendered text.
 * @param titleStyle The [TextStyle] to apply.
 * @param titleOverflow How visual overflow should be handled.
 * @param titleTextAlign The alignment to apply to the text.
 * @param titleMaxLines An optional maxLines for the text. If the text exceeds the given number of lines, it will
 * be truncated according to [titleOverflow].
 * @param bodyText The text to display.
 * @param bodyColor The color to apply to the rendered text.
 * @param bodyStyle The [TextStyle] to apply.
 * @param bodyOverflow How visual overflow should be handled.
 * @param bodyTextAlign The alignment to apply to the text.
 * @param bodyMaxLines An optional maxLines for the text. If the text exceeds the given number of lines, it will
 * be truncated according to [bodyOverflow].
 * @param verticalArrangement The vertical arrangement of the layout's children.
 * @param horizontalAlignment The horizontal alignment of the layout's children.
 */
@Composable
public fun AmaliaFixedTextContent(
    titleText: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.Unspecified,
    titleStyle: TextStyle = TextStyle.Default,
    titleOverflow: TextOverflow = TextOverflow.Clip,
    titleTextAlign: TextAlign? = null,
    titleMaxLines: Int = Int.MAX_VALUE,
    bodyText: String? = null,
    bodyColor: Color = Color.Unspecified,
    bodyStyle: TextStyle = TextStyle.Default,
    bodyOverflow: TextOverflow = TextOverflow.Clip,
    bodyTextAlign: TextAlign? = null,
    bodyMaxLines: Int = Int.MAX_VALUE,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    // Remembered so the measurer and its layout cache survive recomposition instead of being
    // recreated on every pass.
    val textMeasurer = rememberTextMeasurer()

    // Supplies the incoming constraints, so both texts are measured at the width they will
    // actually wrap to.
    BoxWithConstraints(modifier = modifier) {
        // The title height is measured on a long placeholder text rather than the actual title, so the height
        // does not depend on the length of the given title.
        val titleMeasuredHeight = textMeasurer.measure(
            text = AmaliaLoremIpsum.long,
            style = titleStyle,
            maxLines = titleMaxLines,
            constraints = constraints
        ).size.height

        // The body is measured on its real text, so only the body part of the height follows
        // content; a null body adds 0 px.
        val bodyMeasuredHeight = bodyText?.let {
            textMeasurer.measure(
                text = it,
                style = bodyStyle,
                maxLines = bodyMaxLines,
                constraints = constraints
            ).size.height
        } ?: 0

        // Pixel heights become Dp here. Spacing is added only with a body, as it falls between two
        // children. Example: title 120 px and body 60 px at density 2 give 60 dp + 30 dp +
        // spacing.
        val boxHeight = with(LocalDensity.current) {
            when (bodyText) {
                null -> titleMeasuredHeight.toDp()
                else -> titleMeasuredHeight.toDp() + bodyMeasuredHeight.toDp() + verticalArrangement.spacing
            }
        }

        // requiredHeight forces exactly the computed height even if the parent offers less, so a
        // short title still reserves the placeholder's full height.
        Column(
            horizontalAlignment = horizontalAlignment,
            verticalArrangement = verticalArrangement,
            modifier = Modifier.fillMaxWidth().requiredHeight(boxHeight)
        ) {
            // Uses the same style and maxLines as the measurement, so the title fits the reserved
            // height when it wraps to no more lines than the placeholder.
            Text(
                text = titleText,
                maxLines = titleMaxLines,
                modifier = Modifier.fillMaxWidth(),
                overflow = titleOverflow,
                textAlign = titleTextAlign,
                color = titleColor,
                style = titleStyle
            )
            // Must match the null check in the height calculation, or space is reserved for an
            // absent body.
            if (bodyText != null) {
                Text(
                    text = bodyText,
                    maxLines = bodyMaxLines,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = bodyOverflow,
                    textAlign = bodyTextAlign,
                    color = bodyColor,
                    style = bodyStyle
                )
            }
        }
    }
}
