/*
 * Draws a full-width row, padded 10 dp on each side, with one indeterminate progress spinner
 * centred both ways.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun LoadMoreRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The colour is read from the theme composition local during composition, so it follows
        // whichever podcast theme an ancestor provides.
        CircularProgressIndicator(
            color = LocalPodcastDestinationTheme.current.colors.loadingSpinner,
        )
    }
}
