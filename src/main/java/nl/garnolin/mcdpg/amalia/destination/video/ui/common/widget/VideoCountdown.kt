/*
 * Shows a live event's start label and recomposes it once a minute, so its text can change as the
 * start nears.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoLiveDateLabel
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * Counts down to the start of a live event: its date label, drawn again every minute.
 */
@Composable
fun VideoCountdown(
    data: AmaliaVideoLiveEventData,
    modifier: Modifier = Modifier,
) {
    // Read only as the key below; it counts minutes since this composable entered composition, not
    // clock minutes.
    var minute by remember { mutableIntStateOf(0) }
    // Keyed on data, so a new event restarts the one-minute wait. minute is not reset, and the
    // loop stops only when the effect is cancelled.
    LaunchedEffect(data) {
        while (true) {
            delay(60_000)
            minute++
        }
    }
    // key(minute) discards and recreates the label on each tick. Its arguments do not change, so
    // without this it could be skipped and anything it remembers would not be rebuilt.
    key(minute) {
        VideoLiveDateLabel(
            data = data,
            modifier = modifier.padding(horizontal = 10.dp),
            color = LocalAmaliaColors.current.quaternary,
            style = LocalAmaliaTypography.current.heading2,
        )
    }
}
