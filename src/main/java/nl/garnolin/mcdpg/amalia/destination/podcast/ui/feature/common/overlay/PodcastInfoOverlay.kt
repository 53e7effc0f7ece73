/*
 * Shows a podcast's info in a bottom sheet: PodcastInfoOverlay puts PodcastInfoOverlayContent
 * inside an AmaliaBottomSheet and passes the caller's onDismiss through as the sheet's dismiss
 * request.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun PodcastInfoOverlay(
    data: PodcastInfo,
    onDismiss: () -> Unit,
) {
    AmaliaBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
    ) { PodcastInfoOverlayContent(data = data) }
}

@Preview
@Suppress("EmptyFunctionBlock")
@Composable
internal fun PreviewPodcastInfoOverlay() {
    PodcastDestinationPreviewRoot {
    }
}
