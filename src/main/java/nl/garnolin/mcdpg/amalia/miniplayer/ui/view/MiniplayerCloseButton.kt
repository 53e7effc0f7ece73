/*
 * Draws a circular, clickable close icon tinted with a caller-given color and labelled for
 * accessibility, plus a preview that builds a miniplayer theme to supply that color and icon. What
 * closing does is left to the callback passed in by the caller.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.b0_2
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
fun MiniplayerCloseButton(
    color: Color,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable { onCloseClicked() },
        contentAlignment = Alignment.Companion.e()
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = provideString(StringKey.ContentDescription.CLOSE),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Composable
fun PreviewMiniplayerCloseButton(
    theme: PreviewTheme
) {
    // The preview builds its theme from a value read from a composition local, so the color and
    // icon match the themed button.
    val miniPlayerTheme = theme.createMiniplayerTheme(b0_2.g().current)
    PreviewRoot(theme) {
        MiniplayerCloseButton(
            color = miniPlayerTheme.colors.iconColor,
            icon = miniPlayerTheme.icons.close,
            onCloseClicked = {},
        )
    }
}
