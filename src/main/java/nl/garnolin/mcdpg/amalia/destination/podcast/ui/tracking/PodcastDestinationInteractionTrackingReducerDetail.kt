/*
 * Narrows the general reducer to the podcast detail screen. It builds the page path from the
 * podcast id and maps the play-first-episode button onto a call-to-action event; bookmark and
 * text-expand events pass through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

/**
 * A Reducer for interaction tracking. The reduction is specific to the Podcast destination module.
 */
class PodcastDestinationInteractionTrackingReducerDetail(

    private val tracking: PodcastDestinationInteractionTrackingReducer,

) {

    fun onPageLoad(podcastId: String, podcastTitle: String) =
        tracking.onPageLoad(path = "/podcasts/*".replaceFirstWildcard(podcastId), podcastTitle)

    /**
     * Name and type are read inside run from the PlayFirstEpisode event's TrackingName and
     * TrackingType.
     */
    fun onPlayFirstEpisodeClick(contentId: String) =
        PodcastDestinationTrackingValues.CallToActionEvent.PlayFirstEpisode
            .run {
                tracking.onCallToActionClick(
                    name = TrackingName,
                    type = TrackingType,
                    contentId = contentId,
                )
            }

    fun onBookmarkChanged(contentId: String, added: Boolean) =
        tracking.onBookmarkChanged(contentId, added)

    fun onTextExpand(contentId: String) =
        tracking.onTextExpand(contentId)

    private fun String.replaceFirstWildcard(replacement: String) = replaceFirst(
        oldValue = "*",
        newValue = replacement,
    )
}
