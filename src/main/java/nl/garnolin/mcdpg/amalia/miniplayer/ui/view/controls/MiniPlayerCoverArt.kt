/*
 * Shows cover art as a 40 dp square image loaded asynchronously from a string model, cropped to
 * fill and clipped with rounded corners whose radius comes from the current miniplayer theme; a
 * preview wrapper renders it inside the preview root for a given theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

/**
 * The placeholder painter is shown while the image loads; contentDescription is null, so
 * accessibility services treat the art as decorative.
 */
@Composable
internal fun MiniplayerCoverArt(image: String, placeholder: Painter? = previewPlaceholder()) {
    val theme = LocalMiniplayerTheme.current
    // This theme value is handed straight to RoundedCornerShape, so changing it in the theme
    // changes the clip of every cover.
    val shape = theme.dimens.artworkCornerRadius
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(shape)),
        placeholder = placeholder,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun PreviewMiniplayerCoverArt(theme: MCDPGMiniplayerThemeData) {
    PreviewRoot(theme = theme) {
        // Only the image is supplied, so the default placeholder argument is used.
        MiniplayerCoverArt(image = "")
    }
}
