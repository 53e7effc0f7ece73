/*
 * Sets a media item's artwork URI, falling back to a bundled placeholder drawable when none is
 * given.
 */
package nl.garnolin.mcdpg.amalia.mediasource.ext

import android.net.Uri
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.mediasource.R
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

internal fun MediaMetadata.Builder.setArtworkUriOrPlaceholder(
    artworkUri: String?,
): MediaMetadata.Builder {
    val resourceProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<AmaliaResourceProvider>()
    // Only null falls back; an empty or malformed string is still parsed and used as-is.
    val uri = artworkUri?.let { Uri.parse(it) }
        ?: resourceProvider.getDrawableUri(
            R.drawable.mcdpg_ic_icon_placeholder,
        )
    return setArtworkUri(uri)
}
