package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.app.Activity

/**
 * Opens what lies outside the video destination: the host's podcast destination and its shows.
 */
interface MCDPGVideoDestinationExternalRouter {
    fun openPodcastDestination(activity: Activity)

    fun openPodcastShow(activity: Activity, id: String)
}
