/*
 * Shows a player's state for a game publication as a short coloured subtitle. The public
 * composable reads theme data and the string provider from composition locals and picks a colour
 * and text from the state's variant. It then hands them to a private overload that draws the text.
 * Previews render several variants in light theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Suppress("CyclomaticComplexMethod")
@Composable
internal fun StateSubtitle(
    playerState: GamePublicationItem.PlayerState,
    modifier: Modifier = Modifier
) {
    // All shown branches use the same text style and differ only in colour and text source.
    val stateSubtitleThemeData = LocalThemeData.current.gameState
    val stringProvider = LocalStringProvider.current
    when (playerState) {
        // Idle is matched by equality rather than by type, so it is a single instance.
        GamePublicationItem.PlayerState.Stateful.Idle ->
            StateSubtitle(
                stateSubtitleThemeData.subtitle.colors.idle,
                stateSubtitleThemeData.subtitle.textStyle,
                stringProvider.getString(StringKey.Destination.Game.NotPlayedYetSubtitle),
                modifier
            )

        is GamePublicationItem.PlayerState.Stateful.Started ->
            StateSubtitle(
                stateSubtitleThemeData.subtitle.colors.started,
                stateSubtitleThemeData.subtitle.textStyle,
                when (playerState) {
                    // This inner when must cover every Started subtype, so a new subtype will not
                    // compile until it is handled here. WithoutProgress falls back to a localized
                    // string, while Progress supplies its own text.
                    GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress -> stringProvider.getString(StringKey.Destination.Game.PausedSubtitle)
                    is GamePublicationItem.PlayerState.Stateful.Started.Progress -> playerState.startedText
                },
                modifier
            )

        is GamePublicationItem.PlayerState.Stateful.Completed ->
            StateSubtitle(
                stateSubtitleThemeData.subtitle.colors.completed,
                stateSubtitleThemeData.subtitle.textStyle,
                when (playerState) {
                    // Completed follows the same pattern: WithoutResult uses a localized string
                    // and Result shows its own completionText.
                    GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult -> stringProvider.getString(StringKey.Destination.Game.CompletedSubtitle)
                    is GamePublicationItem.PlayerState.Stateful.Completed.Result -> playerState.completionText
                },
                modifier
            )

        // Stateless composes nothing, so the caller's modifier is ignored and no space is taken.
        GamePublicationItem.PlayerState.Stateless -> Unit
    }
}

/**
 * This overload is chosen over the public one because it takes a colour, style and text instead of
 * a player state.
 */
@Composable
private fun StateSubtitle(
    color: Color,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    // At most two lines, truncated with an ellipsis
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = textStyle
    )
}

@Preview
@Composable
fun PreviewStateSubtitleIdle() {
    PreviewRoot(isDarkTheme = false) {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Idle)
    }
}

@Preview
@Composable
fun PreviewStateSubtitleStarted() {
    PreviewRoot(isDarkTheme = false) {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress)
    }
}

@Preview
@Composable
fun PreviewStateSubtitleCompletedWithoutResult() {
    PreviewRoot(isDarkTheme = false) {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult)
    }
}

@Preview
@Composable
fun PreviewStateSubtitleCompletedResult() {
    PreviewRoot(isDarkTheme = false) {
        // This traces the Result branch, so the given completionText is drawn in the completed
        // colour.
        StateSubtitle(
            GamePublicationItem.PlayerState.Stateful.Completed.Result(
                completionText = "Completed in 3 attempts"
            )
        )
    }
}
