/*
 * Hosts the podcast screens in a ComposeView and picks one from the fragment's arguments. A showId
 * opens that show's series; otherwise the podcast destination gets the whole argument bundle and
 * the reselect events. Both screens pop the navigation stack to go back.
 */
package com.pritefen.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.destination.PodcastDestination
import app.destination.PodcastDestinationFromVideoDestination
import app.predicate.Trigger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The podcast destination in the app's navigation: podcast_screen opens it from its deep link
 * (argument "deeplink_podcasts"), podcast_from_video on a show's series (argument "showId").
 */
class PodcastFragment : Fragment(), Trigger {
    /**
     * The one-slot buffer drops the oldest value, so tryEmit never fails, and repeated fires
     * before collection collapse into one.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Read once, when the view is created.
        val showId = arguments?.getString("showId")
        setContent {
            if (showId != null) PodcastDestinationFromVideoDestination(showId) { onBack() } else PodcastDestination(arguments, events) { onBack() }
        }
    }

    override fun fire() {
        events.tryEmit(Unit)
    }

    private fun onBack() {
        findNavController().popBackStack()
    }
}
