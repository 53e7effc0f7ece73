/*
 * Finds which home section a clicked teaser belongs to and forwards the click, with that section's
 * title and position, to PodcastDestinationInteractionTrackingReducer. Each click method searches
 * the current section list for the first section of the matching HomeSectionData subtype. If there
 * is none, it logs and sends nothing. Removal events are passed on unchanged, since they need no
 * section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.tracking

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.sdk.ext.log

class PodcastDestinationInteractionTrackingReducerHome(
    private val tracking: PodcastDestinationInteractionTrackingReducer
) {

    data class SectionAndIndex<T : HomeSectionData>(val section: T, val index: Int)

    // Finds the first section of type T together with its position in the list.
    private inline fun <reified T : HomeSectionData> getSectionOfType(list: List<HomeSectionData>): SectionAndIndex<T>? {
        /**
         * indexOfFirst yields -1 when nothing matches. getOrNull(-1) is then null, so the function
         * returns null instead of throwing.
         */
        val index = list.indexOfFirst { it is T }
        /**
         * The safe cast only gives the found element the static type T; the type check above has
         * already matched it.
         */
        val section = list.getOrNull(index) as? T
        return section?.let { SectionAndIndex(it, index) }
    }

    /**
     * When several sections share a type, the first one's title and index are reported, whichever
     * of them held the clicked item.
     */
    fun onContinueListeningItemClick(id: String, position: Int, sections: List<HomeSectionData>) {
        val data = getSectionOfType<HomeSectionData.ContinueListening>(sections) ?: run {
            logSectionNotFound("continue listening item")
            return
        }
        tracking.onContinueListeningItemClick(
            id = id,
            position = position,
            sectionTitle = data.section.title,
            sectionPosition = data.index
        )
    }

    fun onContinueListeningItemRemove() {
        tracking.onContinueListeningItemRemove()
    }

    fun onPodcastAlbumClick(
        id: String,
        position: Int,
        sections: List<HomeSectionData>,
    ) {
        val data = getSectionOfType<HomeSectionData.PodcastAlbum>(sections) ?: run {
            logSectionNotFound("podcast album")
            return
        }
        tracking.onPodcastAlbumClick(
            id = id,
            position = position,
            sectionTitle = data.section.title,
            sectionPosition = data.index
        )
    }

    fun onPodcastHighlightClick(
        id: String,
        position: Int,
        sections: List<HomeSectionData>,
    ) {
        val data = getSectionOfType<HomeSectionData.PodcastHighlight>(sections) ?: run {
            logSectionNotFound("podcast highlight")
            return
        }
        tracking.onPodcastHighlightClick(
            id = id,
            position = position,
            sectionTitle = data.section.title,
            sectionPosition = data.index,
        )
    }

    fun onEpisodeClick(
        id: String,
        position: Int,
        sections: List<HomeSectionData>,
    ) {
        val data = getSectionOfType<HomeSectionData.Episode>(sections) ?: run {
            logSectionNotFound("podcast episode")
            return
        }
        tracking.onEpisodeClick(
            id = id,
            position = position,
            sectionTitle = data.section.title,
            sectionPosition = data.index
        )
    }

    /**
     * Missing sections are only logged, so a click whose section type is absent from the list
     * produces no event.
     */
    private fun logSectionNotFound(name: String) {
        log("Cannot track $name click - section not found")
    }
}
