/*
 * Builds a themed text-only button by casing the text per the theme and wrapping it in a plain
 * AnnotatedString for CtaButton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun TextCtaButton(
    text: String,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is the same casing rule as in IconCtaButton, so a new Capitalisation value must be
    // handled in both.
    val displayText = when(buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }
    // No inlineContent is passed, so CtaButton uses its empty default map.
    CtaButton(
        text = buildAnnotatedString {
            append(displayText)
        },
        onClick = onClick,
        modifier = modifier,
        buttonThemeData = buttonThemeData
    )
}
