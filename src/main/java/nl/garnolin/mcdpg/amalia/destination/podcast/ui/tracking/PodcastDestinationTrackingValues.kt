package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

/**
 * Names and types sent with the destination's call-to-action events.
 */
object PodcastDestinationTrackingValues {
    object CallToAction {
        const val Play = "play"
    }

    object CallToActionEvent {
        object PlayFirstEpisode {
            const val TrackingName = "play_first_episode"
            const val TrackingType = "button"
        }
    }
}
