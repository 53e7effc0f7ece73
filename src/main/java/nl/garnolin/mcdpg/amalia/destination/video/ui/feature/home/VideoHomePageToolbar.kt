/*
 * Builds the top bar of the video home page and wires its clicks back to the caller as
 * VideoHomePageAction values. A fade-in app bar wraps a toolbar with an optional back button, an
 * optional feedback action and a brand image, plus an optional tag carousel underneath. The fade
 * is driven by the scroll offset of the supplied ObservableScrollConnection. The feedback action
 * and the carousel come only from a loaded Content state, while the back button depends on the
 * page config that every state carries.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Forum
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagType
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationType
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.ObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationType
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

/**
 * Reads pageConfig from any state but feedback and navigation data only from Content, so other
 * states render the toolbar without those extras.
 */
@Composable
internal fun VideoHomePageToolbar(
    state: VideoHomePageState,
    scrollObserver: ObservableScrollConnection,
    onAction: (VideoHomePageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val icons = LocalVideoDestinationIcons.current
    val type = LocalVideoDestinationType.current
    // Null for any state other than Content; every later use goes through a safe call, so a null
    // here removes the feedback button and the top navigation.
    val content = state as? VideoHomePageState.Content

    // getScrollDistance is a lambda, so the app bar reads scrollObserver.offset when it calls it
    // instead of a value captured once at composition.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = {
            VideoDestinationToolbar(
                // Only the live sport mountpoint offers a back button
                onBack = if (state.pageConfig.mountpoint == AmaliaVideoMountpoint.LIVE_SPORT) {
                    { onAction(VideoHomePageAction.BackClick) }
                } else {
                    // Any mountpoint other than LIVE_SPORT passes null instead of a back handler.
                    null
                },
                actions = {
                    if (content?.isFeedbackEnabled == true) {
                        // Shown only when content is non-null and isFeedbackEnabled is true,
                        // because a null compared with true is false.
                        IconButton(
                            onClick = { onAction(VideoHomePageAction.FeedbackClick) },
                        ) {
                            // The description comes from a string key so screen readers announce
                            // the button's purpose.
                            Icon(
                                imageVector = Icons.TwoTone.Forum,
                                contentDescription = provideString(StringKey.Feedback.Talkback.Open),
                            )
                        }
                    }
                },
                content = {
                    Image(
                        painter = painterResource(icons.toolbar),
                        contentDescription = when (type) {
                            // The when is used as a value without an else, so each destination
                            // type needs its own branch here for this to compile.
                            MCDPGVideoDestinationType.PLAY -> provideString(StringKey.Destination.Video.Type.Play)
                            // VIDEOS gets its own label, matching the brand image loaded from the
                            // destination's icons.
                            MCDPGVideoDestinationType.VIDEOS -> provideString(StringKey.Destination.Video.Type.Videos)
                        },
                    )
                },
            )
        },
        topNavigation = content?.pageData?.topNavigationItems?.let { tags ->
            {
                // Built only when the state is Content and topNavigationItems is non-null;
                // otherwise topNavigation is null. A tapped tag's link is forwarded as LinkClick.
                VideoTagCarousel(
                    modifier = Modifier.fillMaxWidth(),
                    tags = tags,
                    onLinkClick = { link -> onAction(VideoHomePageAction.LinkClick(link)) },
                )
            }
        },
        modifier = modifier,
    )
}

/**
 * Renders the toolbar with a loaded state so the carousel is visible.
 */
@Preview
@Composable
internal fun PreviewVideoHomePageToolbar() {
    // VideoDestinationPreview wraps the toolbar, because it reads its icons and type from the
    // Local providers at the top of the function.
    VideoDestinationPreview {
        // The CONTENT mountpoint gives no back button, isFeedbackEnabled false hides the feedback
        // action, and the three tags fill the carousel.
        VideoHomePageToolbar(
            state = VideoHomePageState.Content(
                pageConfig = AmaliaVideoPageConfig(
                    mountpoint = AmaliaVideoMountpoint.CONTENT,
                    wallType = AmaliaVideoWallType.LIVE,
                ),
                pageData = AmaliaVideoPageData(
                    topNavigationItems = persistentListOf(
                        AmaliaVideoTagData(
                            title = "Recent",
                            type = AmaliaVideoTagType.RECENT,
                        ),
                        AmaliaVideoTagData(
                            title = "Populair",
                            type = AmaliaVideoTagType.POPULAR,
                        ),
                        AmaliaVideoTagData(
                            title = "Nieuws",
                            type = AmaliaVideoTagType.REGULAR,
                        ),
                    ),
                ),
                isFeedbackEnabled = false,
                showFeedback = false,
            ),
            scrollObserver = rememberObservableScrollConnection(),
            onAction = {},
        )
    }
}
