/*
 * Builds the show page's top app bar from the page state. Only a Content state supplies the share
 * link, tab links and feedback flag, so any other state leaves just the back button. The scroll
 * observer's offset is handed to the fade-in bar as a lambda, and every click is reported to the
 * caller through onAction.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.ObservableScrollConnection

@Composable
internal fun VideoShowPageToolbar(
    state: VideoShowPageState,
    onAction: (VideoShowPageAction) -> Unit,
    scrollObserver: ObservableScrollConnection,
    modifier: Modifier = Modifier,
) {
    // A safe cast, so any non-Content state gives null here, and every value derived below becomes
    // null or false.
    val contentState = state as? VideoShowPageState.Content
    val shareUrl = contentState?.shareUrl
    val pageData = contentState?.pageData
    val tabLinks = pageData?.topNavigationItems
    // Comparing with true turns the null from a non-Content state into false.
    val showFeedbackButton = contentState?.isFeedbackEnabled == true

    // getScrollDistance is a lambda, so the bar reads the current scrollObserver.offset each time
    // it calls it, not a value fixed at composition.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = {
            VideoDestinationToolbar(
                onBack = { onAction(VideoShowPageAction.BackClick) },
                actions = {
                    if (showFeedbackButton) {
                        // Only shown when the Content state enables feedback.
                        IconButton(onClick = { onAction(VideoShowPageAction.FeedbackClick) }) {
                            Icon(
                                imageVector = Icons.Filled.Person,
                                contentDescription = null,
                            )
                        }
                    }
                    if (shareUrl != null) {
                        // The cast to Content inside the click handler cannot fail, because
                        // shareUrl is non-null only when state was Content.
                        IconButton(
                            onClick = {
                                onAction(
                                    VideoShowPageAction.ShareClick(
                                        shareTitle = (state as VideoShowPageState.Content).shareTitle,
                                        shareUrl = shareUrl,
                                    ),
                                )
                            },
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Share,
                                contentDescription = null,
                            )
                        }
                    }
                },
            )
        },
        topNavigation = if (tabLinks != null) {
            {
                // Each tag click is reported as a LinkClick carrying the clicked link.
                VideoTagCarousel(
                    tags = tabLinks,
                    onLinkClick = { onAction(VideoShowPageAction.LinkClick(link = it)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        } else {
            // Without tab links the navigation slot gets null rather than an empty composable.
            null
        },
        modifier = modifier,
    )
}
