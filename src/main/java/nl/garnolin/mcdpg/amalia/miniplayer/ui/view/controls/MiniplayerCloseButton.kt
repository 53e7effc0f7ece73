/*
 * Draws a circular, clickable close button with a tinted 14 dp icon centred in it; the caller
 * supplies the colour, the drawable resource and the click handler. The preview builds a
 * miniplayer theme from the context and the given theme data, and passes its icon colour and close
 * icon to the button over a black background.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.MiniplayerPreviewThemeFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

/**
 * Close button to close the MiniPlayer
 * @param onCloseClicked lambda that will be triggered from the click on the close button
 * @param modifier the modifier for this close button
 * @param color color of the icon
 * @param icon the icon resource
 */
@Composable
fun MiniplayerCloseButton(
    color: Color,
    icon: Int,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so any size it sets defines the circle; clip is applied
    // before clickable, so the ripple and touch feedback stay inside the circle rather than a
    // square.
    Box(
        modifier = modifier.clip(CircleShape)
            .clickable { onCloseClicked() },
        contentAlignment = Alignment.Center,
    ) {
        // The icon keeps a fixed 14 dp size whatever the box size. ColorFilter.tint recolours its
        // drawn pixels with the given colour, and the localized close string is what screen
        // readers announce.
        Image(
            painter = painterResource(icon),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Composable
fun PreviewMiniplayerCloseButton(theme: MCDPGMiniplayerThemeData) {
    // The theme is not remembered, so it is rebuilt on every recomposition of the preview.
    val miniplayerTheme = MiniplayerPreviewThemeFactory.createMiniplayerTheme(LocalContext.current, theme)

    PreviewRoot(theme = theme) {
        // The black background gives the tinted icon a dark backdrop to be seen against.
        Box(
            modifier = Modifier.background(Color.Black)
        ) {
            // Colour and icon are passed by position, so they must keep the parameter order:
            // colour first, then the icon resource.
            MiniplayerCloseButton(
                miniplayerTheme.colors.icons,
                miniplayerTheme.icons.close,
                onCloseClicked = {}
            )
        }
    }
}
