package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import b1.c_2
import b1.h_2
import k0.v0_2
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayState
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import z0.a_2

/**
 * Toolbar for the production overlay. Close is always wired; the share action exists only when a
 * share url can be read from the state.
 */
@Composable
internal fun ProductionOverlayToolbar(
    state: ProductionOverlayState,
    onAction: (ProductionOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only a content state with player data offers a share url.
    val shareUrl: String? = (state as? ProductionOverlayState.ContentState)?.playerState?.data?.shareUrl
    VideoDestinationToolbar(
        modifier = v0_2.c(modifier),
        close = { onAction(ProductionOverlayAction.Close) },
        false,
        scheme = c_2.a(a_2.a.a()),
        trailing = {
            ToolbarAction(
                action = shareUrl?.let {
                    // Runs only for a non-null share url. Otherwise the let yields null and
                    // ToolbarAction gets no action data.
                    val shareContentDescription: String = provideString(StringKey.Common.ContentDescription.Share)
                    // The click lambda keeps the url read during this composition and sends it
                    // with ShareProduction.
                    val url: String = it
                    ToolbarActionData(
                        contentDescription = shareContentDescription,
                        action = {
                            onAction(
                                ProductionOverlayAction.ShareProduction(
                                    shareUrl = url
                                )
                            )
                        }
                    )
                },
                icon = h_2.a(a_2.a.a())
            )
        },
    )
}

@Preview
@Composable
internal fun PreviewProductionOverlayToolbar() {
    VideoDestinationPreview {
        // Uses a default-constructed state, so the share action only appears if that state carries
        // a share url.
        ProductionOverlayToolbar(
            onAction = {},
            modifier = Modifier,
            state = ProductionOverlayState()
        )
    }
}
