/*
 * Draws the call-to-action button on a game publication's details screen and picks its label and
 * style from the player's progress state. PlayButton maps the state to a private PlayButtonData
 * pair of theme and string key, then passes the resolved text and theme to TextCtaButton. The
 * three previews render it in the light theme for the idle, started and completed states, taking
 * both themes from LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The caller supplies both themes and the button only chooses between them; the click handler is
 * passed on unchanged in every state.
 */
@Composable
internal fun PlayButton(
    playerState: GamePublicationItem.PlayerState,
    primaryThemeData: ButtonThemeData,
    secondaryThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This when has no else branch, so adding a PlayerState subtype breaks compilation here until
    // it is mapped. For example, Started.WithoutProgress gets the secondary theme and the continue
    // label, while Idle, any Completed and Stateless get the primary theme and the play label.
    val data = when (playerState) {
        GamePublicationItem.PlayerState.Stateful.Idle,
        is GamePublicationItem.PlayerState.Stateful.Completed -> PlayButtonData(primaryThemeData, StringKey.Destination.Game.PlayGameCta)
        GamePublicationItem.PlayerState.Stateless -> PlayButtonData(primaryThemeData, StringKey.Destination.Game.PlayGameCta)
        is GamePublicationItem.PlayerState.Stateful.Started -> PlayButtonData(secondaryThemeData, StringKey.Destination.Game.ContinueGameCta)
    }

    // The label is resolved through LocalStringProvider during composition, and the fixed test tag
    // lets UI tests find the button.
    TextCtaButton(
        text = LocalStringProvider.current.getString(data.stringKey),
        buttonThemeData = data.theme,
        onClick = onClick,
        modifier = modifier.testTag("PlayButton")
    )
}

@Preview
@Composable
fun PreviewPlayButtonIdle() {
    PreviewRoot(isDarkTheme = false) {
        PlayButton(
            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
            modifier = Modifier
        )
    }
}

@Preview
@Composable
fun PreviewPlayButtonStarted() {
    PreviewRoot(isDarkTheme = false) {
        PlayButton(
            playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
            modifier = Modifier
        )
    }
}

@Preview
@Composable
fun PreviewPlayButtonCompleted() {
    PreviewRoot(isDarkTheme = false) {
        // Completed.WithoutResult shows the same primary play label as the idle preview.
        PlayButton(
            playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
            modifier = Modifier
        )
    }
}

/** The look and the label of the play button. */
private data class PlayButtonData(val theme: ButtonThemeData, val stringKey: StringKey)
