/*
 * Draws a themed circular play button and a preview of it for each theme type. The button reads
 * its colours from LocalPodcastDestinationTheme, so it must sit under a provider of that theme, as
 * the preview does through PodcastDestinationPreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastDestinationPlayButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The colours follow whichever theme the nearest provider of LocalPodcastDestinationTheme sets.
  val theme = LocalPodcastDestinationTheme.current
  val colors = theme.colors
  // Modifier order matters here: size and clickable come before padding. The whole 50dp square
  // takes taps, while the filled circle drawn by background is only 38dp across (50 minus 2 × 6).
  Box(
    modifier = modifier
      .size(50.dp)
      .clickable(
        onClick = { onClick() },
      )
      .padding(6.dp)
      .background(colors.primaryButtonContainer, CircleShape),
  ) {
    // fillMaxSize stretches the icon over the 38dp circle. The content description comes from the
    // shared string keys, so screen readers announce the play action.
    Icon(
      painter = painterResource(id = R.drawable.mcdpg_podcast_destination_ic_play_arrow),
      contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
      modifier = Modifier.fillMaxSize(),
      tint = colors.primaryButtonContent,
    )
  }
}

@Composable
internal fun PreviewPodcastDestinationPlayButton(
  @PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) {
  // The preview root supplies the theme for the given type, so LocalPodcastDestinationTheme
  // resolves inside the button.
  PodcastDestinationPreviewRoot(themeType = themeType) {
    PodcastDestinationPlayButton(onClick = {
      // Do nothing
    })
  }
}
