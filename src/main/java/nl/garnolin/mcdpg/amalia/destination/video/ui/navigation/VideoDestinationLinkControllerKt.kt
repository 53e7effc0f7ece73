/*
 * Compose helper that builds a link controller from the current context and theme colours.
 */
@file:JvmName("VideoDestinationLinkControllerKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

@Composable
internal fun rememberLinkController(
  navController: NavController
): VideoDestinationLinkController {
  val context = LocalContext.current
  val colors = LocalAmaliaColors.current

  // The controller is recreated only when the context, colours or NavController change, so
  // recompositions reuse the same controller.
  return remember(context, colors, navController) {
    VideoDestinationLinkController(context, colors, navController)
  }
}
