package app.destination

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationExternalRouter

/**
 * Where the video destination hands its podcast links: the app's podcast screens in the nav graph.
 */
object VideoDestinationRouter : MCDPGVideoDestinationExternalRouter {
    override fun openPodcastDestination(activity: Activity) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.podcast_screen)
    }

    override fun openPodcastShow(activity: Activity, id: String) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.podcast_from_video, bundleOf("showId" to id))
    }
}
