/*
 * Forwards the podcast home page's interaction events to the shared
 * PodcastDestinationInteractionTrackingReducer, adding only what is fixed for this page: the path
 * "/podcasts" and title "Home" of a page load, and the play call to action of an episode play. All
 * other arguments pass through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

/**
 * A Reducer for interaction tracking of the podcast home page.
 */
class PodcastDestinationInteractionTrackingReducerHome(
    private val tracking: PodcastDestinationInteractionTrackingReducer,
) {
    fun onPageLoad() = tracking.onPageLoad(path = "/podcasts", title = "Home")

    fun onPodcastAlbumClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) =
        tracking.onPodcastAlbumClick(id, itemIndex, sectionIndex, sectionTitle)

    fun onPodcastHighlightClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) =
        tracking.onPodcastHighlightClick(id, itemIndex, sectionIndex, sectionTitle)

    /**
     * Episode clicks, episode plays and article audio clicks go to the reducer's track methods;
     * the other events go to its on methods of the same name.
     */
    fun onEpisodeClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) =
        tracking.trackEpisodeClick(id, itemIndex, sectionIndex, sectionTitle)

    fun onEpisodePlay(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) =
        tracking.trackEpisodePlay(id, itemIndex, sectionIndex, sectionTitle, callToAction = PodcastDestinationTrackingValues.CallToAction.Play)

    fun onArticleAudioClick(id: String, itemIndex: Int, sectionIndex: Int, sectionTitle: String?) =
        tracking.trackArticleAudioClick(id, itemIndex, sectionIndex, sectionTitle)

    fun onContinueListeningItemRemove(episodeId: String) = tracking.onContinueListeningItemRemove(episodeId)

    fun onBookmarkChanged(id: String, state: Boolean) = tracking.onBookmarkChanged(id, state)
}
