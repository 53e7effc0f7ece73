/*
 * Builds a full-screen ad screen for a game: a column with the game's title (and, in portrait, its
 * thumbnail) above an ad player area made of leading text and a 16:9 box that hosts GameAd. Events
 * from GameAd flow up through GameAdPlayer, which forwards Completed, FirstTimeReady and the
 * errors to the caller as GameAdContainerEvent values. Ready and Loading stay local: they only
 * flip a remembered flag that lays a black spinner over the ad. The caller's stateKey and config
 * pass straight through to GameAd.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * Full-screen game ad container. It shows ad for the given GameAdType.
 *
 * GameAdContainer shows the game information above the GameAdPlayer.
 *
 * See [AmaliaGameConfig] for the valid configuration options for games.
 *
 * @param stateKey The state key passed on to the ad player.
 * @param gameConfig The game configuration.
 * @param adType The type of ad to show.
 * @param onEvent Callback invoked with events for the relevant GameAdEvents to this Ad Container.
 */
@Composable
internal fun GameAdContainer(stateKey: String, gameConfig: AmaliaGameConfig, adType: GameAdType, onEvent: (GameAdContainerEvent) -> Unit) {
    Column(
        modifier = Modifier
            .background(LocalGameContainerColors.current.adContainerBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GameInformation(
            title = gameConfig.meta.title,
            thumbnail = gameConfig.meta.thumbnailUrl,
            showIcon = gameConfig.orientation == AmaliaGameConfig.Orientation.Portrait,
        )
        // The 1f and 6f weights split leftover height 1:6, so with 700dp to spare 100dp goes above
        // the player and 600dp below, keeping the player high on the screen.
        Spacer(Modifier.weight(1f))
        GameAdPlayer(stateKey, gameConfig, adType, onEvent)
        Spacer(Modifier.weight(6f))
    }
}

@Composable
private fun GameAdPlayer(stateKey: String, config: AmaliaGameConfig, type: GameAdType, onEvent: (GameAdContainerEvent) -> Unit) {
    val textColor = LocalGameContainerColors.current.adContainerText
    // This when is an expression over GameAdType, so it must cover every type; a new ad type needs
    // its own leading text key here before this compiles.
    val leadingTextKey = when (type) {
        GameAdType.Rewarded -> StringKey.Media.Game.RewardedAdLeadingText
        GameAdType.Preroll -> StringKey.Media.Game.PrerollLeadingText
    }
    val leadingText = provideString(leadingTextKey)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = leadingText,
            color = textColor,
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
        )
        Spacer(Modifier.size(24.dp))
        // Height follows the width at 16:9, so a 320dp wide column gives a 180dp tall ad area.
        Box(
            modifier = Modifier
                .aspectRatio(16f / 9f),
        ) {
            // Starts true so the spinner covers the ad until GameAd reports Ready; being
            // remembered, the flag survives recomposition but resets when this Box leaves the
            // composition.
            var isLoading by remember { mutableStateOf(true) }
            GameAd(
                stateKey = stateKey,
                gameConfig = config,
                onEvent = { event ->
                    when (event) {
                        GameAdEvent.Completed -> onEvent(GameAdContainerEvent.Completed)
                        GameAdEvent.FirstTimeReady -> onEvent(GameAdContainerEvent.FirstTimeReady)
                        // Ready and Loading are never forwarded to the container's caller; they
                        // only drive the overlay below.
                        GameAdEvent.Ready -> {
                            isLoading = false
                        }
                        is GameAdEvent.Error -> {
                            // Maps each GameAdEvent error one-to-one onto the container's error
                            // type, carrying the exception over unchanged.
                            val containerEvent = when (event) {
                                GameAdEvent.Error.Generic -> GameAdContainerEvent.Error.Generic
                                is GameAdEvent.Error.Exception -> GameAdContainerEvent.Error.Exception(event.exception)
                            }
                            onEvent(containerEvent)
                        }

                        GameAdEvent.Loading -> {
                            isLoading = true
                        }
                    }
                }
            )
            // Drawn after GameAd in the same Box, so the overlay sits on top and hides the ad
            // while loading.
            if (isLoading) AdPlayerLoadingView()
        }
    }
}

@Composable
private fun GameInformation(title: String, thumbnail: String, showIcon: Boolean) {
    val textColor = LocalGameContainerColors.current.adContainerText
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // showIcon is true only for portrait games, so in other orientations just the 16dp gap and
        // the title are shown.
        if (showIcon) {
            Spacer(Modifier.size(40.dp))
            UrlImage(url = thumbnail, modifier = Modifier.size(72.dp))
        }
        Spacer(Modifier.size(16.dp))
        Text(
            text = title,
            color = textColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun AdPlayerLoadingView() {
    // fillMaxSize inside the 16:9 parent makes the black backdrop cover exactly the ad area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

@Composable
private fun UrlImage(url: String, modifier: Modifier = Modifier) {
    // Crop scales the image to fill the given size and trims overflow, so a non-square thumbnail
    // fills the 72dp square. contentDescription is null, so accessibility services treat it as
    // decorative.
    AsyncImage(
        modifier = modifier,
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
