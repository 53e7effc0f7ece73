package com.pritefen.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.predicate.Trigger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.destination.games.Root
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * The games destination in the app's navigation: menu_fun, the fun world's tab (ContentType.FUN; the games are the
 * media SDK's "fun" content), opens it on its home.
 */
class GamesFragment : Fragment(), Trigger {
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Root(route = MCDPGGamesDestinationRoute.Home, reselect = events, onFinish = { findNavController().popBackStack() })
        }
    }

    override fun fire() {
        events.tryEmit(Unit)
    }
}
