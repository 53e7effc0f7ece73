/*
 * Shows a full-width row with an indeterminate circular spinner at its start, used as a loading
 * indicator.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun LoadMoreRow() {
    // With fillMaxWidth and Start arrangement, the spinner sits at the left edge, inset by 10dp
    // padding on every side.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
    ) {
        // The color comes from the podcast colors composition local, so it follows whatever
        // palette is provided higher in the tree.
        CircularProgressIndicator(
            color = LocalPodcastDestinationColors.current.loadingSpinner,
        )
    }
}
