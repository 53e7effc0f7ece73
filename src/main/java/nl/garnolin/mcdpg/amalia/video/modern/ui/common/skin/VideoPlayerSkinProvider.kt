/*
 * Chooses a VideoPlayerSkin from a playable's skin type and auth level and provides it to content
 * through LocalVideoPlayerSkin. Anything reading that local must be composed inside this provider.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoSkinType

/**
 * There is no default skin, so reading this outside VideoPlayerSkinProvider throws
 * IllegalStateException through error.
 */
internal val LocalVideoPlayerSkin = staticCompositionLocalOf<VideoPlayerSkin> {
    error("VideoSkin not provided")
}

@Composable
internal fun VideoPlayerSkinProvider(
    playable: AmaliaVideoPlayable,
    content: @Composable () -> Unit,
) {
    // Read here so the FREE branch can take the primary and onPrimary colors from the surrounding
    // video colors.
    val colors = LocalVideoColors.current
    val skin = when (playable.skinType) {
        AmaliaVideoSkinType.ZIGGO -> VideoPlayerSkin.ZiggoSkin
        AmaliaVideoSkinType.BRAND -> when (playable.authLevel) {
            // SUBSCRIBED and AUTHENTICATED share one yellow-on-black skin, whatever the theme;
            // only FREE follows the theme colors.
            AmaliaVideoAuthLevel.SUBSCRIBED,
            AmaliaVideoAuthLevel.AUTHENTICATED,
            -> VideoPlayerSkin.BrandSkin(
                primaryColor = AmaliaColors.AuthYellow,
                onPrimaryColor = AmaliaColors.Black,
            )

            AmaliaVideoAuthLevel.FREE -> VideoPlayerSkin.BrandSkin(
                primaryColor = colors.primary,
                onPrimaryColor = colors.onPrimary,
            )
        }
    }
    CompositionLocalProvider(
        LocalVideoPlayerSkin provides skin,
    ) {
        content()
    }
}
