/*
 * Holds composable lambdas for the continue listening tile options. One renders the localised
 * remove episode text in the large label style and body colour. The other wraps the options in a
 * box with horizontal padding and a minimum height of 10.dp.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

internal object ComposableSingletonsContinueListeningTileOptionsKt {
  // Label of the "remove episode" option
  @JvmField
  internal var lambda1: @Composable () -> Unit = {
    Text(
      text = provideString(StringKey.PodcastDestination.REMOVE_EPISODE),
      style = MaterialTheme.typography.labelLarge,
      color =
          LocalPodcastDestinationColors.current.body,
    )
  }

  // Preview content showing the expanded options
  @JvmField
  internal var lambda2: @Composable () -> Unit = {
    Box(modifier = Modifier
        .heightIn(min = 10.dp)
        .padding(horizontal = 10.dp)) {
      // The first argument is true, which the comment above ties to the expanded state, and the
      // two empty lambdas leave its callbacks without effect.
      ContinueListeningTileOptions(true, {}, {})
    }
  }
}
