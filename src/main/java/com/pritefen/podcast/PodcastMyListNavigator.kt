package com.pritefen.podcast

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import be.pellatix.android.news.mobilehln.R
import com.pritefen.MainApplication
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestinationNavigator

/** The podcast destination's way out to My List: the read-later screen, on its podcasts tab. */
object PodcastMyListNavigator : MCDPGPodcastDestinationNavigator {
    override fun openMyList() {
        val activity = MainApplication.getInstance().currentActivity() ?: return
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        navController.navigate(R.id.read_later_screen, bundleOf("podcasts_tab_active" to true))
    }
}
