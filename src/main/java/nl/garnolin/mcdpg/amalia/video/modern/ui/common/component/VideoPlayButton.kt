/*
 * Renders the play/pause button, styled by the skin read from LocalVideoPlayerSkin. Each skin
 * variant chooses its own size, icon drawables and corner radii, and the colors come from the
 * skin's own properties. The `is` branches have no else, so they compile only because the two
 * shown subtypes cover every case. A new skin subtype therefore needs a branch in each of the
 * three `when` blocks.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonRadii
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.VideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.LocalVideoPlayerSkin

@Preview(showBackground = true)
@Composable
internal fun PreviewVideoPlayButton() = VideoPreview {
    // With no onClick passed, this preview shows the button in its disabled look.
    VideoPlayButton(state = AmaliaPlayButtonState.Idle)
}

/**
 * Clickability follows from the callback: a null onClick sets enabled to false, and the lambda
 * handed on only forwards the call when a callback exists.
 */
@Composable
internal fun VideoPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Reading the composition local makes the button recompose with new styling whenever a
    // different skin is provided above it.
    val playerSkin = LocalVideoPlayerSkin.current
    // CornerSize(100) is a percentage, so BrandSkin stays fully rounded in both states. The other
    // skin gets fixed 6.dp corners, passed positionally as four values.
    AmaliaPlayButton(
        state = state,
        modifier = modifier
            .size(
                when (playerSkin) {
                    is VideoPlayerSkin.BrandSkin -> 50.dp
                    is VideoPlayerSkin.ZiggoSkin -> 65.dp
                },
            ),
        enabled = onClick != null,
        onClick = { onClick?.invoke() },
        colors = AmaliaPlayButtonDefaults.colors(
            containerColor = playerSkin.playButtonColor,
            contentColor = playerSkin.playButtonIconColor,
        ),
        icons = when (playerSkin) {
            is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.icons(
                pause = R.drawable.mcdpg_ic_pause,
                play = R.drawable.mcdpg_ic_play,
            )

            is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonDefaults.icons(
                pause = R.drawable.mcdpg_ic_ziggo_pause_orange,
                play = R.drawable.mcdpg_ic_ziggo_play_orange,
            )
        },
        radii = when (playerSkin) {
            is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.radii(
                idleState = CornerSize(100),
                playingState = CornerSize(100),
            )

            is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonDefaults.radii(CornerSize(6.dp), CornerSize(6.dp), CornerSize(6.dp), CornerSize(6.dp))
        },
    )
}
