/*
 * Holds a composable lambda that renders PodcastHeroDetails with fixed sample arguments and an
 * empty lambda as the last argument.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.runtime.Composable

internal val `podcastHeroDetailsLambda1`: @Composable () -> Unit = {
  PodcastHeroDetails(
      "Hello",
      null,
      "",
      { })
}
