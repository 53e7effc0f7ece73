/*
 * Shows a segment page by getting a view model from Koin, scoped by AmaliaKoinScopeProvider and
 * built with segmentId and pageConfig. It collects the view model's state and passes it to the
 * shared VideoTagPage. Errors go to ErrorSnackbarLauncher, together with the back, retry and
 * consume callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun VideoSegmentPage(
    segmentId: String,
    pageConfig: AmaliaVideoPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (navLink: AmaliaVideoNavLink) -> Unit,
    model: VideoSegmentPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(segmentId, pageConfig) }
    )
) {
    val state by model.state.collectAsState()
    // Read as a plain property on each composition rather than collected like the state.
    val error = model.error

    ErrorSnackbarLauncher(error, onBackClick, model::onRetry, model::onErrorConsumed)

    // Navigation runs on every link click, and click tracking runs only when click data comes with
    // it.
    VideoTagPage(state, onBackClick = onBackClick, onLinkClick = { link: AmaliaVideoNavLink, data: ItemClickData? ->
        onLinkClick(link)
        data?.let { model.onItemClick(data = it) }
    })
}
