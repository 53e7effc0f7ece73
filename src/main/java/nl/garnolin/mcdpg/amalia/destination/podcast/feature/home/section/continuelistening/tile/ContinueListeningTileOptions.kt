/*
 * Shows a dropdown menu with a single remove item for a continue-listening tile, plus a preview of
 * it. The caller controls whether it is open through isShown and learns about closing and removal
 * through the two callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun ContinueListeningTileOptions(
    isShown: Boolean,
    onDismiss: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping outside the menu calls only onDismiss, so removal happens only through the item
    // below.
    DropdownMenu(
        expanded = isShown,
        onDismissRequest = { onDismiss() },
        modifier = modifier
            .background(LocalPodcastDestinationColors.current.surface, RoundedCornerShape(5.dp))
    ) {
        // onDismiss runs before onRemoveClick, so the menu is asked to close even when removing.
        DropdownMenuItem(
            text = ComposableSingletonsContinueListeningTileOptionsKt.lambda1,
            onClick = { onDismiss(); onRemoveClick() }
        )
    }
}

@Composable
fun PreviewContinueListeningTileOptions() {
    Preview {
        // isShown is true so the preview shows the menu open, and both callbacks do nothing.
        ContinueListeningTileOptions(
            isShown = true,
            modifier = Modifier,
            onDismiss = {  },
            onRemoveClick = {  }
        )
    }
}
