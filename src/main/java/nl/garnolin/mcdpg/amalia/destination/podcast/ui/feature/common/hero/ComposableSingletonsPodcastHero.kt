/*
 * Holds a composable lambda that shows one fixed text line, coloured by the value returned from
 * x1_2.b.g().
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import f2.x1_2

/**
 * Stored as a top-level value, so every caller shares the same lambda.
 */
internal val `podcastHeroLambda1`: @Composable () -> Unit = {
  Text(text = "Action row content!",
      color = x1_2.b.g(),
      )
}
