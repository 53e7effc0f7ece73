/*
 * Renders one episode row, pairing the episode data with a bookmark view model fetched from Koin
 * for that episode's id. The view model supplies the bookmark state and click handler, and is
 * disposed when the row's id changes or the row leaves composition.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.core.parameter.parametersOf

@Composable
internal fun DetailEpisodeItem(
    detailEpisode: DetailEpisode,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val id = detailEpisode.id
    // Keyed on id, so a new id builds a fresh view model with that id as its parameter.
    val viewModel = remember(id) {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<DetailEpisodeItemViewModel> { parametersOf(id) }
    }
    // Keyed on the same id as remember, so the view model being replaced is the one disposed.
    DisposableEffect(id) {
        onDispose {
            viewModel.dispose()
        }
    }

    val bookmarkState = viewModel.bookmarkState

    DetailEpisodeItemContent(
        detailEpisode = detailEpisode,
        bookmarkState = bookmarkState,
        showAsSkeleton = showAsSkeleton,
        onItemClick = onItemClick,
        onBookmarkClicked = viewModel::onBookmarkClicked,
        modifier = modifier
    )
}
