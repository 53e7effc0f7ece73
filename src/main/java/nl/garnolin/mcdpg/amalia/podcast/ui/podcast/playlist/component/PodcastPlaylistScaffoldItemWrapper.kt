/*
 * Describes a scaffold list row bound to its layout resource.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistScaffoldItemBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

class PodcastPlaylistScaffoldItemWrapper : 
    BaseItemWrapper<McdpgHolderPodcastPlaylistScaffoldItemBinding>(
        R.layout.mcdpg_holder_podcast_playlist_scaffold_item,
        1
    ) {
    /**
     * Identity and hash both come from the layout resource id, so every instance counts as the
     * same unchanged item.
     */
    override fun contentHash(): String = contentId()

    override fun contentId(): String = layout.toString()
}
