/*
 * Hosts the Compose VideoDestination screen and lets outside code signal it through Trigger.fire.
 * Each fire pushes a Unit into a shared flow that the screen collects. The screen's back callback
 * pops the navigation back stack.
 */
package com.pritefen.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import analytics.Analytics
import app.destination.VideoDestination
import app.predicate.Trigger

class VideoFragment : Fragment(), Trigger {
    /**
     * Emissions are dropped while nothing collects. While a collector is active, the one-slot
     * buffer keeps only the latest pending Unit.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            VideoDestination(arguments, events) { onBack() }
        }
        // This event is recorded on every view creation, including when the fragment comes back
        // from the back stack.
        Analytics.track("video_destination_opened", HashMap())
    }

    override fun fire() {
        events.tryEmit(Unit)
    }

    private fun onBack() {
        findNavController().popBackStack()
    }
}
