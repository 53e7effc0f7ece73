/*
 * Draws a Material 3 button whose shape, fill, border and label style all come from one
 * ButtonThemeData. The label arrives already built as an AnnotatedString. IconCtaButton and
 * TextCtaButton apply the theme's capitalisation, build that string, and then delegate here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun CtaButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    buttonThemeData: ButtonThemeData
) {
    // Only the container colour is overridden, so the other button colours keep their
    // ButtonDefaults values. The cornerRadius is read as plain dp, so 8 gives 8.dp corners. The
    // border width is fixed at 1 dp and only its colour is themed.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(buttonThemeData.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonThemeData.colors.background
        ),
        border = BorderStroke(1.dp, buttonThemeData.colors.border)
    ) {
        Text(
            text = text,
            style = buttonThemeData.textStyle,
            inlineContent = inlineContent
        )
    }
}
