package nl.garnolin.mcdpg.amalia.state

import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * What is playing: the title and subtitle of the stream, as the stream or its source gives them.
 */
data class ContentMetadata(
    val title: String? = null,
    val subtitle: String? = null,
) : Emittable {

    override fun toMap(): HashMap<String, Any?> = hashMapOf("title" to title, "subtitle" to subtitle)

    class Factory(private val stringProvider: StringProvider) {

        /** The stream's own metadata wins; a radio without it shows its name and "live". */
        fun create(mediaSource: AmaliaMediaSource?, mediaMetadata: MediaMetadata): ContentMetadata {
            val source = mediaSource as? AudioAmaliaMediaSource
            val fallbackTitle = source?.takeIf { it.isMetaDataAvailable }?.title
            val fallbackSubtitle = if (source is RadioMediaSource) stringProvider.getString(StringKey.Media.Playback.Live) else source?.takeIf { it.isMetaDataAvailable }?.subtitle
            return ContentMetadata(
                title = mediaMetadata.title?.toString() ?: fallbackTitle,
                subtitle = mediaMetadata.artist?.toString() ?: fallbackSubtitle,
            )
        }

        companion object {
            fun createEmpty() = ContentMetadata()
        }
    }
}
