/*
 * Shows cover art as a 40 dp thumbnail that Coil loads from a URL string, with corners rounded by
 * the miniplayer theme, and offers a preview wrapper that renders it inside the preview root. The
 * corner radius is read from a composition local, so the call must sit inside a scope that
 * provides the miniplayer theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

@Composable
internal fun MiniplayerCoverArt(
    image: String,
    placeholder: Painter? = previewPlaceholder(),
) {
    val dimens = LocalMiniplayerTheme.current.dimens
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(dimens.artworkCornerRadius)),
        placeholder = placeholder,
        contentScale = ContentScale.Companion.a()
    )
}

@Composable
fun PreviewMiniplayerCoverArt(
    theme: PreviewTheme
) {
    PreviewRoot(theme) {
        MiniplayerCoverArt(
            image = "https://upload.wikimedia.org/wikipedia/commons/7/7c/Trojan_Horse.png"
        )
    }
}
