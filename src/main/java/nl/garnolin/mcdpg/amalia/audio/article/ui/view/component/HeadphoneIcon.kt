/*
 * Draws the embed's leading headphone icon, tinted from the embed theme that a composition local
 * supplies.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

/** The headphone mark at the start of the embed; decorative, so it has no description. */
@Composable
internal fun HeadphoneIcon() {
    // The tint follows the theme's onBackground color, so it changes with the light or dark theme;
    // the 15 dp start padding keeps it off the embed's edge.
    Icon(
        imageVector = Icons.Filled.Headphones,
        contentDescription = null,
        modifier = Modifier.padding(start = 15.dp).size(22.dp),
        tint = LocalArticleAudioEmbedTheme.current.colors.onBackground
    )
}
