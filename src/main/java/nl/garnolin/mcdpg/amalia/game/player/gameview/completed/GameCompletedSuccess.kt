/*
 * Draws the screen shown when a game is won: a box filled with the theme's success background, a
 * confetti layer, and a centred column with the icon, title, subtitle and an optional close button
 * over it. Colours and text styles are read from the game container composition locals, so the
 * screen has to be called inside a theme that provides them, as the preview does through
 * PreviewTheme. The same background colour is handed on to the image and to the button.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.game.player.gameview.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

import java.util.concurrent.TimeUnit

@Composable
internal fun GameCompletedSuccess(
    data: GameCompletedSuccessData,
    modifier: Modifier = Modifier
) {
    val gameTypography = LocalGameContainerTypography.current
    val background = LocalGameContainerColors.current.completedSuccessBackground

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        // The confetti is emitted before the column, so the text and button are drawn on top of
        // it.
        ConfettiAnimation()

        Column(
            modifier = Modifier
                .padding(30.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weight-1 spacer and the weight-4 spacer below share the leftover height 1:4.
            // For example, with 500dp free inside the 30dp padding, 100dp goes above the image and
            // 400dp below the subtitle, which keeps the content in the upper part.
            Spacer(modifier = Modifier.weight(1f))

            SuccessImage(
                imageResource = data.iconImage,
                backgroundColor = background
            )

            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = data.title,
                style = gameTypography.completedSuccessTitle
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = data.subtitle,
                style = gameTypography.completedSuccessSubtitle
            )

            Spacer(modifier = Modifier.weight(4f))

            // The button is only added when close is non-null. Otherwise the column ends with the
            // weight-4 spacer.
            data.close?.let { close ->
                SecondaryButton(
                    backgroundColor = background,
                    textStyle = gameTypography.completedSuccessSecondaryButtonText,
                    text = close.closeText,
                    onClick = close.onClose
                )
            }
        }
    }
}

// Semi-transparent confetti burst from just above the top centre, emitted for five seconds.
@Composable
private fun ConfettiAnimation() {
    // Five seconds at 2,000 pieces per second gives about 10,000 pieces. They start 500 ms after
    // composition and come from half the width, a tenth of the height above the view. A speed of 0
    // to 40 and a spread of 360 scatter them in every direction.
    KonfettiView(
        modifier = Modifier
            .fillMaxSize()
            .alpha(0.7f),
        parties = listOf(
            Party(
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(2_000),
                position = Position.Relative(0.5, -0.1),
                speed = 0f,
                maxSpeed = 40f,
                damping = 0.9f,
                spread = 360,
                delay = 500
            )
        )
    )
}

/**
 * Fills the screen with Dutch sample texts, a remote image and a close action that does nothing.
 * isDarkTheme picks the theme variant.
 */
@Composable
fun PreviewGameSuccessScreen(isDarkTheme: Boolean) {
    PreviewTheme(isDarkTheme = isDarkTheme) {
        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                "Gefeliciteerd!",
                "Je hebt de puzzel opgelost!",
                AmaliaImageResource.Url("https://images.example/imgix/dfa27707-0025-44a2-89e5-249c6851dc6a.png"),
                GameCompletedSuccessData.Close(
                    "Sluiten",
                    onClose = {}
                )
            )
        )
    }
}
