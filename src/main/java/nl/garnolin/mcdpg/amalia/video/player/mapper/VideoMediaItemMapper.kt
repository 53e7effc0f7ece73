package nl.garnolin.mcdpg.amalia.video.player.mapper

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent

/** Makes the media3 item of a playable; a video with an ad tag gets it as its pre-roll. */
class VideoMediaItemMapper {
    fun map(playable: AmaliaVideoPlayable): MediaItem {
        val content = playable.playableContent
        val builder = MediaItem.Builder()
            .setMediaId(playable.mediaId)
            .setUri(content.url)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(playable.title).build())
        if (content is AmaliaVideoPlayableContent.Video && content.adTagUrl != null) {
            builder.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(content.adTagUrl)).build())
        }
        return builder.build()
    }
}
