/*
 * Turns podcast screen interactions into calls on the injected interaction tracker. Teaser clicks
 * from highlights, albums, episodes and article audio all go through one private helper, which
 * pairs a list-type prefix with a teaser type and builds the list label from the section. Page
 * loads, call-to-action clicks, favourites, bookmarks, text expansion and continue-listening
 * removal pass straight through to the tracker's matching methods.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastMetaData

/**
 * A Reducer for interaction tracking. The reduction is specific to the Podcast destination module.
 */
class PodcastDestinationInteractionTrackingReducer(
    private val interactionTracker: PodcastDestinationInteractionTracking,
) {

    /**
     * Each prefix ends in an underscore so the section label can be appended directly; for
     * example, swimlane plus "new-shows" gives "audio-series-swimlane_new-shows".
     */
    object TeaserListType {
        const val swimlane = "audio-series-swimlane_"
        const val list = "audio-list_"
        const val audioBundle = "audio-bundle_"
    }

    /**
     * Sent with every teaser click: series for podcast-level teasers, item for single episodes or
     * article audio.
     */
    object TeaserType {
        const val series = "audio-series"
        const val item = "audio-item"
    }

    fun onPodcastHighlightClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) = onItemClick(
        id = id,
        itemIndex = itemIndex,
        sectionIndex = sectionIndex,
        sectionTitle = sectionTitle,
        listPrefix = TeaserListType.swimlane,
        teaserType = TeaserType.series,
    )

    fun onPodcastAlbumClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) = onItemClick(
        id = id,
        itemIndex = itemIndex,
        sectionIndex = sectionIndex,
        sectionTitle = sectionTitle,
        listPrefix = TeaserListType.list,
        teaserType = TeaserType.series,
    )

    /**
     * Uses the swimlane prefix with the item type, and is the only entry point that forwards a
     * call-to-action; the others leave it null.
     */
    fun trackEpisodePlay(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
        callToAction: String,
    ) = onItemClick(
        id = id,
        itemIndex = itemIndex,
        sectionIndex = sectionIndex,
        sectionTitle = sectionTitle,
        listPrefix = TeaserListType.swimlane,
        teaserType = TeaserType.item,
        callToAction = callToAction,
    )

    /**
     * Differs from trackEpisodePlay only in using the list prefix and sending no call-to-action.
     */
    fun trackEpisodeClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) = onItemClick(
        id = id,
        itemIndex = itemIndex,
        sectionIndex = sectionIndex,
        sectionTitle = sectionTitle,
        listPrefix = TeaserListType.list,
        teaserType = TeaserType.item,
    )

    fun trackArticleAudioClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) = onItemClick(
        id = id,
        itemIndex = itemIndex,
        sectionIndex = sectionIndex,
        sectionTitle = sectionTitle,
        listPrefix = TeaserListType.audioBundle,
        teaserType = TeaserType.item,
    )

    fun onPageLoad(path: String, title: String) =
        interactionTracker.onScreenInfo(path, title)

    /**
     * Uses the metadata's page navigation path as the screen path.
     */
    fun onPageLoad(metaData: AmaliaPodcastMetaData) =
        interactionTracker.onScreenInfo(metaData.pageNavPath, metaData.title)

    fun onCallToActionClick(name: String, type: String, contentId: String) =
        interactionTracker.onCallToActionClick(name, type, contentId)

    fun onFavouriteClick(favouriteId: String, isFavourite: Boolean) =
        interactionTracker.onFavouritesChanged(favouriteId, isFavourite)

    fun onBookmarkChanged(contentId: String, added: Boolean) =
        interactionTracker.onBookmarkChanged(contentId, added)

    fun onTextExpand(contentId: String) =
        interactionTracker.onTextExpand(contentId)

    fun onContinueListeningItemRemove(contentId: String) =
        interactionTracker.onContinueListeningRemove(contentId)

    private fun onItemClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
        listPrefix: String,
        teaserType: String,
        callToAction: String? = null,
    ) {
        // Example: prefix "audio-list_" with section title "Top Podcasts" gives
        // "audio-list_top-podcasts"; with a null title and section index 2 it gives
        // "audio-list_2".
        val listType = listPrefix + getTeaserListTitle(sectionTitle, sectionIndex)
        interactionTracker.onTeaserClicked(
            id,
            itemIndex,
            sectionIndex,
            teaserType,
            listType,
            callToAction,
        )
    }

    /**
     * Returns Any because the result is either the lowercased title with spaces turned into
     * hyphens or the section index. Only spaces are replaced, so other punctuation passes through
     * unchanged. An empty title is not null, so it yields the bare prefix rather than the index.
     */
    private fun getTeaserListTitle(sectionTitle: String?, sectionIndex: Int): Any = sectionTitle
        ?.lowercase()
        ?.replace(" ", "-")
        ?: sectionIndex
}
