/*
 * Draws a one-line, uppercased title bar with a background colour and the given font, and exposes
 * it to accessibility services as a heading whose description is the title as passed in.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import f2.x1_2
import s3.j_2

@Composable
fun Header(
    modifier: Modifier = Modifier,
    font: Font,
    backgroundColor: Color,
    title: String,
    textColor: Color = x1_2.b.j(),
    fontSize: TextUnit = 16.sp
) {
    // The background comes before the padding, so the colour also fills the 4dp padding.
    val headerModifier = modifier
        .background(backgroundColor)
        .padding(4.dp, 4.dp)
        .semantics(mergeDescendants = false) {
            // Screen readers get the title in its given case, not the uppercased text shown on
            // screen.
            contentDescription = title
            heading()
        }

    val headerStyle = TextStyle(
        color = textColor,
        fontFamily = font.toFontFamily(),
        textAlign = j_2.b.f()
    )

    // Long titles are cut to one line with an ellipsis, and the line height stays 24sp whatever
    // fontSize is.
    Text(
        modifier = headerModifier,
        text = title.uppercase(),
        fontSize = fontSize,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = headerStyle
    )
}
