/*
 * Draws the bar at the top of a production overlay, with a close button and, only when the state
 * carries a share url, a share button. The preview shows it in the loading state, where no share
 * button appears.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayState
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview

/**
 * Both buttons only report through onAction; the caller decides what Close and ShareProduction do.
 */
@Composable
internal fun ProductionOverlayToolbar(
    state: ProductionOverlayState,
    onAction: (ProductionOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only a content state with player data offers a share url.
    val shareUrl: String? = (state as? ProductionOverlayState.ContentState)?.playerState?.data?.shareUrl
    // Replaces the default back icon with a close icon, and the bar is drawn opaque rather than
    // transparent.
    VideoDestinationToolbar(
        modifier = modifier,
        onBack = { onAction(ProductionOverlayAction.Close) },
        transparent = false,
        onBackIcon = Icons.Default.Close,
        actions = {
            shareUrl?.let { url ->
                IconButton(onClick = { onAction(ProductionOverlayAction.ShareProduction(shareUrl = url)) }) {
                    // The label comes from a string key, so screen readers announce the icon-only
                    // button.
                    Icon(Icons.Default.Share, contentDescription = provideString(StringKey.Common.ContentDescription.Share))
                }
            }
        },
    )
}

@Preview
@Composable
internal fun PreviewProductionOverlayToolbar() {
    VideoDestinationPreview {
        // LoadingState is not a ContentState, so shareUrl is null and only the close button
        // renders.
        ProductionOverlayToolbar(
            onAction = {},
            modifier = Modifier,
            state = ProductionOverlayState.LoadingState
        )
    }
}
