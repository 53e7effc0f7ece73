/*
 * Renders an embedded podcast playlist for one slug by collecting its view model's state and
 * passing it, together with the view model's event handlers, to the content composable inside a
 * screen-reader provider.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.accessibility.AmaliaScreenReaderActiveProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Callers may inject their own view model; the default is keyed by slug, so embeds with the same
 * slug under one owner share an instance.
 */
@Composable
fun PodcastPlaylistEmbed(
    slug: PodcastPlaylistSlug,
    modifier: Modifier = Modifier,
    // One view model per playlist slug, resolved from the Amalia Koin scope
    viewModel: PodcastPlaylistEmbedViewModel = koinViewModel(
        key = slug.toString(),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(slug) },
    ),
) {
    // Recomposes whenever the state flow emits.
    val state by viewModel.state.collectAsState()
    AmaliaScreenReaderActiveProvider {
        PodcastPlaylistEmbedContent(state, viewModel::onEpisodeClick, viewModel::onPlayButtonClick, viewModel::onSeekChange, viewModel::onSeekStop, viewModel::onToggleAbout, modifier)
    }
}
