package nl.garnolin.mcdpg.amalia.mediasource.mediaitem

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.mediasource.ext.setArtworkUriOrPlaceholder
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource

/**
 * Makes the media3 item a player plays for a source: its stream address under the source's unique
 * identifier, and for audio the title, subtitle and artwork a media session shows.
 */
class AmaliaMediaItemFactory {

    fun createMediaItem(source: AmaliaMediaSource, uri: Uri): MediaItem {
        val builder = MediaItem.Builder().setMediaId(source.uniqueIdentifier).setUri(uri)
        if (source is AudioAmaliaMediaSource && source.isMetaDataAvailable) {
            builder.setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(source.title)
                    .setArtist(source.subtitle)
                    .setArtworkUriOrPlaceholder(source.imageUrl.ifEmpty { null })
                    .build()
            )
        }
        return builder.build()
    }
}
