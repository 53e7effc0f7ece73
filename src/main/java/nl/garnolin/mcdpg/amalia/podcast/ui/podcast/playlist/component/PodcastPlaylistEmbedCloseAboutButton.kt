/*
 * Draws a close icon button that calls onToggleAbout on each tap, with no state of its own, plus a
 * preview that shows the button alone.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R

@Composable
public fun PodcastPlaylistEmbedCloseAboutButton(
    onToggleAbout: () -> Unit
) {
    IconButton(
        onClick = onToggleAbout,
        colors = IconButtonDefaults.iconButtonColors(Color.Transparent, Color.White)
    ) {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_close),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close)
        )
    }
}

@Preview
@Composable
public fun PreviewPodcastPlaylistEmbedCloseAboutButton() {
    // Passes an empty callback, so taps in the preview do nothing.
    PodcastPlaylistEmbedCloseAboutButton {}
}
