/*
 * Shows the tag page for one keyword. It gets a view model from the Koin scope, passing the
 * keyword id and page config as parameters, and collects its state into VideoTagPage. Errors go to
 * a snackbar that offers retry and back.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPageState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun VideoKeywordPage(
    keywordId: String,
    pageConfig: AmaliaVideoPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    viewModel: VideoKeywordPageViewModel = koinViewModel<VideoKeywordPageViewModel>(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(keywordId, pageConfig) }
    )
) {
    // Each new value from the view model's state triggers recomposition of the page below.
    val state: VideoTagPageState by viewModel.getState().collectAsState()
    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = onBackClick,
        onRetry = { viewModel.onRetry() },
        onConsumed = { viewModel.onErrorConsumed(it) }
    )

    // A link click goes to the caller first. Only when the click carries non-null data is that
    // data also passed to the view model.
    VideoTagPage(
        state = state,
        onLinkClick = { link, data ->
            onLinkClick(link)
            data?.let { viewModel.onItemClick(it) }
        },
        onBackClick = onBackClick
    )
}
