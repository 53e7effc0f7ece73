package embed

import android.content.Context
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbedView

/** React Native's podcast episode embed: the SDK's single-episode embed, set to the episode with the given id. */
class PodcastEpisodeEmbedView(context: Context) : FrameLayout(context) {

    private val embed = MCDPGPodcastSingleEmbedView(context)

    init {
        addView(embed, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setId(id: String) = embed.setMcId(id)
}
