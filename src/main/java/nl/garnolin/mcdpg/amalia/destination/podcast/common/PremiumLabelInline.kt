/*
 * Renders the premium badge image from the current premium label style, announced with the premium
 * content description, and previews it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.LocalPremiumLabelStyle

@Composable
internal fun PremiumLabelInline() {
    // The drawable comes from LocalPremiumLabelStyle, so it follows whichever style the enclosing
    // composition provides.
    Image(
        painter = painterResource(id = LocalPremiumLabelStyle.current.premiumLabelInlineImage),
        contentDescription = provideString(StringKey.ContentDescription.PREMIUM),
    )
}

@Preview
@Composable
internal fun PreviewPremiumLabelInline() {
    PremiumLabelInline()
}
