package embed

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug

/** React Native's podcast playlist embed: the SDK's playlist embed, set to the playlist of the given program. */
class PodcastPlaylistEmbedView(context: Context) : FrameLayout(context) {

    private val embed = ComposeView(context)

    init {
        addView(embed, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun loadPlaylist(programSlug: String, playlistSlug: String) {
        val slug = PodcastPlaylistSlug(programSlug, playlistSlug)
        embed.setContent { PodcastPlaylistEmbed(slug) }
    }
}
