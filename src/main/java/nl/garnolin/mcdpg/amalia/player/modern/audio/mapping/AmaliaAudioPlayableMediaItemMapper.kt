package nl.garnolin.mcdpg.amalia.player.modern.audio.mapping

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/** Turns an audio item into the media3 item the shared player plays, and back. */
internal class AmaliaAudioPlayableMediaItemMapper {

    private val playables = mutableMapOf<String, AmaliaAudioPlayable>()

    fun toMediaItem(playable: AmaliaAudioPlayable): MediaItem {
        playables[playable.mediaId] = playable
        val metadata = MediaMetadata.Builder().setTitle(playable.title).setSubtitle(playable.subtitle)
            .setArtworkUri(playable.imageUrl?.let(Uri::parse)).build()
        return MediaItem.Builder().setMediaId(playable.mediaId).setUri(playable.url).setMediaMetadata(metadata).build()
    }

    /** The item a media3 item was made from, or null for one this mapper never made. */
    fun toPlayable(mediaItem: MediaItem): AmaliaAudioPlayable? = playables[mediaItem.mediaId]
}
