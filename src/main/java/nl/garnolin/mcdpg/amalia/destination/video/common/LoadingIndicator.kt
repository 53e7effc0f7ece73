/*
 * Shows a centered circular progress spinner in a padded, full-width row, colored from the video
 * destination color scheme, and offers an IDE preview of it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

@Composable
internal fun LoadingIndicator() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The color is read from the LocalVideoDestinationColors composition local, so it follows
        // whatever colors the enclosing composition provides.
        CircularProgressIndicator(
            color = LocalVideoDestinationColors.current.loadingSpinner
        )
    }
}

@Preview
@Composable
fun PreviewLoadingIndicator() {
    // Renders the indicator inside the project's Preview wrapper for the IDE preview.
    Preview {
        LoadingIndicator()
    }
}
