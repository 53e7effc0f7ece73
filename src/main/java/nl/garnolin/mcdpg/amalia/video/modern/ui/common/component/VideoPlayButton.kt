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
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.localVideoPlayerSkin

/**
 * Preview of the brand-skin-independent Play state with no click handler, so the button renders
 * disabled.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewVideoPlayButton() = VideoPreview {
    VideoPlayButton(state = AmaliaPlayButtonState.Play)
}

/**
 * The button is disabled whenever onClick is null. Size, icons and corner radii all follow the
 * current skin.
 */
@Composable
internal fun VideoPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Each when on this skin has no else branch, so adding a skin type means handling it in all
    // three places before this compiles.
    val playerSkin = localVideoPlayerSkin.current
    // CornerSize(100) is percent-based, so brand corners scale with the button size, while the
    // other skin keeps a fixed 6dp corner.
    AmaliaPlayButton(
        state = state,
        modifier = modifier
            .size(
                when (playerSkin) {
                    is VideoPlayerSkin.BrandSkin -> 50.dp
                    is VideoPlayerSkin.ZiggoSkin -> 65.dp
                },
            ),
        isEnabled = onClick != null,
        onClick = { onClick?.invoke() },
        strokeWidth = 6.dp,
        colors = AmaliaPlayButtonDefaults.colors(
            outerColor = playerSkin.playButtonColor,
            iconTint = playerSkin.playButtonIconColor,
        ),
        icons = when (playerSkin) {
            is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.icons(
                pausePainter = R.drawable.mcdpg_ic_pause,
                playPainter = R.drawable.mcdpg_ic_play,
            )

            is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonDefaults.icons(
                pausePainter = R.drawable.mcdpg_ic_ziggo_pause_orange,
                playPainter = R.drawable.mcdpg_ic_ziggo_play_orange,
            )
        },
        radii = when (playerSkin) {
            is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.radii(
                innerShape = CornerSize(100),
                selectionShape = CornerSize(100),
            )

            is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonRadii(CornerSize(6.dp))
        },
    )
}
