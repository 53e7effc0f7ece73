/*
 * Draws a game's icon with a state badge centred on top of it. StateIcon stacks GameImage and
 * StateImage in a centred Box. StateImage shows a paused badge for any Started state, a check
 * badge for any Completed state and nothing otherwise. The previews show the completed and started
 * cases.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
fun PreviewStateIconCompleted() {
    PreviewRoot(isDarkTheme = false) {
        StateIcon(
            icon = Image(src = "icon.png", alt = "Checkers"),
            playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
            stateImageSize = 60.dp
        )
    }
}

@Composable
fun PreviewStateIconStarted() {
    PreviewRoot(isDarkTheme = false) {
        StateIcon(
            icon = Image(src = "icon.png", alt = "Checkers"),
            playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
            stateImageSize = 60.dp
        )
    }
}

@Composable
fun StateIcon(
    icon: Image,
    playerState: GamePublicationItem.PlayerState,
    stateImageSize: Dp,
    modifier: Modifier = Modifier
) {
    // Box draws its children in order, so the badge is painted over the game icon, and both are
    // centred.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        GameImage(icon = icon)
        // The size is applied only to the badge, so the game icon keeps the size GameImage gives
        // it.
        StateImage(
            state = playerState,
            modifier = Modifier.size(stateImageSize)
        )
    }
}

@Composable
private fun StateImage(
    state: GamePublicationItem.PlayerState,
    modifier: Modifier
) {
    // Fully qualified: the domain model Image is imported under the same simple name
    when {
        // `is` checks catch every subtype of Started or Completed, so a new subtype gets the same
        // badge without changes here.
        state is GamePublicationItem.PlayerState.Stateful.Started ->
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.mcdpg_paused_circle_icon),
                modifier = modifier,
                contentDescription = null
            )

        state is GamePublicationItem.PlayerState.Stateful.Completed ->
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.mcdpg_check_circle_icon),
                modifier = modifier,
                contentDescription = null
            )

        // Idle, Stateless and any other state draw no badge and leave the bare game icon.
        state == GamePublicationItem.PlayerState.Stateful.Idle ||
            state == GamePublicationItem.PlayerState.Stateless -> Unit
        else -> Unit
    }
}
