/*
 * Draws the premium badge as an image whose drawable comes from the current premium label style
 * composition local and whose accessibility text comes from the string lookup.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle

@Composable
public fun PremiumLabel(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(LocalPremiumLabelStyle.current.premiumLabelImage),
        contentDescription = provideString(StringKey.Common.ContentDescription.Premium),
        modifier = modifier
    )
}

/**
 * Renders the label with its default empty modifier for the preview and the component browser
 * entry.
 */
@Composable
@Preview
internal fun PreviewPremiumLabel() {
    PremiumLabel()
}
