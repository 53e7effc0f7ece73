/*
 * Draws a play or continue call-to-action pill for a game publication, chosen from the player's
 * state. The public StateButtonIndicator maps the state to a theme button style and a string key,
 * then passes them to a private overload that draws a bordered, rounded Surface holding the label
 * text. The two previews render the idle and started states in the light theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun PreviewStateButtonIndicatorIdle() {
    PreviewRoot(isDarkTheme = false) {
        StateButtonIndicator(
            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
            textStyle = TextStyle.Default
        )
    }
}

@Composable
fun PreviewStateButtonIndicatorStarted() {
    PreviewRoot(isDarkTheme = false) {
        StateButtonIndicator(
            playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
            textStyle = TextStyle.Default
        )
    }
}

@Composable
fun StateButtonIndicator(
    playerState: GamePublicationItem.PlayerState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // The CTA theme is read from the composition, so the branches below only choose between its
    // primary and secondary styles.
    val cta = LocalThemeData.current.cta

    when {
        // Idle and Stateless are matched by equality and share the primary "play" style, so a
        // stateless game looks like one that was never started.
        playerState == GamePublicationItem.PlayerState.Stateful.Idle ||
            playerState == GamePublicationItem.PlayerState.Stateless ->
            StateButtonIndicator(
                data = cta.primary,
                key = StringKey.Destination.Game.PlayGameCta,
                showAsSkeleton = showAsSkeleton,
                textStyle = textStyle,
                modifier = modifier
            )

        // An `is` check, so every Started subtype, such as WithoutProgress in the preview, gets
        // the secondary "continue" style.
        playerState is GamePublicationItem.PlayerState.Stateful.Started ->
            StateButtonIndicator(
                data = cta.secondary,
                key = StringKey.Destination.Game.ContinueGameCta,
                showAsSkeleton = showAsSkeleton,
                textStyle = textStyle,
                modifier = modifier
            )

        // Completed and any other state emit nothing, so the indicator takes up no space in the
        // layout for them.
        playerState is GamePublicationItem.PlayerState.Stateful.Completed -> Unit
        else -> Unit
    }
}

@Composable
private fun StateButtonIndicator(
    data: ButtonThemeData,
    key: StringKey,
    showAsSkeleton: Boolean,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // The skeleton modifier goes on the Surface, so the placeholder covers the whole pill, and the
    // theme's corner radius number is read as dp.
    Surface(
        modifier = modifier.skeleton(showAsSkeleton = showAsSkeleton),
        shape = RoundedCornerShape(data.cornerRadius.dp),
        color = data.colors.background,
        border = BorderStroke(1.dp, data.colors.border)
    ) {
        val stringProvider = LocalStringProvider.current
        // This `when` is used as a value, so Kotlin requires the two listed capitalisation cases
        // to cover every possible value.
        val label = when (data.capitalisation) {
            // Locale.ROOT makes the uppercasing independent of the device locale, so the same
            // string always gives the same capitals.
            ButtonThemeData.Capitalisation.AllCaps -> stringProvider.getString(key).uppercase(Locale.ROOT)
            ButtonThemeData.Capitalisation.NoTransformation -> stringProvider.getString(key)
        }

        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
            color = data.colors.label,
            style = textStyle
        )
    }
}
