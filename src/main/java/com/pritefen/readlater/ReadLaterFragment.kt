/*
 * Shows the saved podcast episodes in a Compose list that redraws whenever the podcast bookmarks
 * view model's state flow emits. Each row shows the episode and podcast titles, with a remove
 * button that tells the view model to drop that bookmark. The list then changes when the new state
 * arrives.
 */
package com.pritefen.readlater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.android.news.mobilehln.R
import com.pritefen.readlater.podcast.PodcastsBookmarksViewModel
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState
import remoteconfig.RemoteConfig

/**
 * The read-later screen (read_later_screen, My List). Of its tabs only the podcasts one has code in
 * the tree: the saved podcast episodes, each with its removal.
 */
class ReadLaterFragment : Fragment() {
    /**
     * Scoped to this fragment and kept across configuration changes; the factory builds it with a
     * new RemoteConfig.
     */
    private val podcasts: PodcastsBookmarksViewModel by viewModels { viewModelFactory { initializer { PodcastsBookmarksViewModel(RemoteConfig()) } } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by podcasts.uiState.collectAsState()
            LazyColumn {
                // When login is enabled, a login hint heads the list.
                if (state.loginEnabled) item { Text(stringResource(R.string.read_later_podcasts_login), Modifier.padding(16.dp)) }
                // Only a Success state yields rows; any other state shows an empty list.
                val saved = (state.bookmarks as? MCDPGPodcastBookmarkListState.Success)?.value.orEmpty()
                // Keyed by mcId, so rows keep their identity when one is removed.
                items(saved, key = { it.mcId }) { bookmark ->
                    Row(Modifier.padding(16.dp, 8.dp)) {
                        // Weight 1 gives the titles all the width the button leaves.
                        Column(Modifier.weight(1f)) {
                            Text(bookmark.title.orEmpty())
                            // A missing title shows as empty text.
                            Text(bookmark.podcastTitle.orEmpty())
                        }
                        TextButton(onClick = { podcasts.removePodcastFromList(bookmark.mcId) }) { Text(stringResource(R.string.read_later_remove)) }
                    }
                }
            }
        }
    }
}
