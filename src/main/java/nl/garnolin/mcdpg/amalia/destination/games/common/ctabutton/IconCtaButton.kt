/*
 * Builds a themed button whose label carries an icon. The text is cased per the theme, then handed
 * with the icon to InlineIconTextFactory. The annotated text and inline content map that come back
 * are passed on to CtaButton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun IconCtaButton(
    text: String,
    icon: ImageVector,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: TextUnit = 20.sp
) {
    // The when covers both capitalisation values: AllCaps turns "play now" into "PLAY NOW", and
    // NoTransformation passes the text unchanged.
    val displayText = when(buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }
    // The icon is tinted with the theme's label colour so it matches the text. It is sized in sp,
    // 20.sp by default, so it scales with the font like the label.
    val inlineContentData = InlineIconTextFactory.create(
        text = displayText,
        icon = icon,
        iconColor = buttonThemeData.colors.label,
        iconSize = iconSize
    )
    // Text and inlineContent come from the same factory result, because the text's placeholders
    // are resolved against that map.
    CtaButton(
        text = inlineContentData.text,
        onClick = onClick,
        modifier = modifier,
        inlineContent = inlineContentData.inlineContent,
        buttonThemeData = buttonThemeData
    )
}
