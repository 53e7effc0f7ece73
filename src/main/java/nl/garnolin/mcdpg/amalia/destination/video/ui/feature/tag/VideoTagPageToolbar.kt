/*
 * Builds the tag page's top bar, an app bar that fades in with scrolling and wraps a back-button
 * toolbar. A tag carousel sits below the toolbar only when the page state carries navigation
 * items.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.ObservableScrollConnection

@Composable
internal fun VideoTagPageToolbar(
    state: VideoTagPageState,
    scrollObserver: ObservableScrollConnection,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier
) {
    // Any state other than Content, or Content whose topNavigationItems is null, gives null here,
    // so the app bar gets no topNavigation slot.
    val tags = (state as? VideoTagPageState.Content)?.pageData?.topNavigationItems

    // The offset is read through a lambda, so the app bar gets the current scroll offset each time
    // it asks rather than the value at composition.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = {
            VideoDestinationToolbar(
                onBack = onBackClick
            )
        },
        topNavigation = tags?.let {
            {
                VideoTagCarousel(
                    tags = it,
                    onLinkClick = onLinkClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        modifier = modifier
    )
}
