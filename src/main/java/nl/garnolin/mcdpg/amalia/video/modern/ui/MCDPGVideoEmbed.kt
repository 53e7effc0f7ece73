package nl.garnolin.mcdpg.amalia.video.modern.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrame
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrameConfig
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions

/**
 * Renders an inline video embed player for the specified [productionId].
 *
 * Selecting a recommendation replaces the shown production and starts it automatically.
 *
 * @param productionId The video production ID to load and play.
 * @param modifier Compose modifier applied to the root layout.
 * @param options Playback options for the initial production (autoPlay is overridden for recommendations).
 */
@Composable
public fun MCDPGVideoEmbed(
    productionId: String,
    modifier: Modifier = Modifier,
    options: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions()
) {
    // Keyed on productionId, so a new productionId from the caller rebuilds the intent and drops
    // any recommendation picked before. The first production counts as AutoPlay only when
    // options.autoPlay is set.
    val videoIntent = rememberSaveable(productionId) {
        mutableStateOf(
            AmaliaVideoIntent.EmbedIntent(
                productionId = productionId,
                options = options,
                trackingParameters = AmaliaVideoTrackingParameters(
                    startingMethod = if (options.autoPlay) AmaliaVideoStartingMethod.AutoPlay else AmaliaVideoStartingMethod.ClickToPlay,
                    playbackMode = AmaliaVideoPlayerPlaybackMode.NativeEmbedded
                ),
            )
        )
    }
    // A picked recommendation replaces the intent with autoPlay forced on, but it is tracked as
    // ClickToPlay because the user chose it. All other options stay as given.
    AmaliaVideoPlayerFrame(
        intent = videoIntent.value,
        modifier = modifier,
        config = AmaliaVideoPlayerFrameConfig(
            false,
            recommendationsConfig = AmaliaRecommendationsConfig.Enabled { production ->
                videoIntent.value = AmaliaVideoIntent.EmbedIntent(
                    productionId = production.id,
                    options = options.copy(
                        autoPlay = true,
                    ),
                    trackingParameters = AmaliaVideoTrackingParameters(
                        startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
                        playbackMode = AmaliaVideoPlayerPlaybackMode.NativeEmbedded
                    )
                )
            }
        )
    )
}
