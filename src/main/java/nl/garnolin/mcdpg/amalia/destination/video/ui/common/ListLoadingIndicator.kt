/*
 * Draws a centred spinner row for the end of a list while more items load.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

/**
 * The spinner at the end of a list, centred in a row that fills the width.
 */
@Composable
internal fun ListLoadingIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then full width and 10dp padding on every side, so the
    // row is 20dp taller than the spinner.
    Row(
        modifier = modifier.fillMaxWidth().padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes the quaternary colour from the Amalia theme, so it follows the host's colours.
        CircularProgressIndicator(color = LocalAmaliaColors.current.quaternary)
    }
}
