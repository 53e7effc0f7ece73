package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

/**
 * Timestamp displaying the relative timecode for a millisecond duration.
 *
 * Duration is formatted as `H:mm:ss`, or as `m:ss` when below 1 hour.
 * The content description might differ from the actual text to support accessibility.
 *
 * @param duration the duration in milliseconds.
 * @param modifier an optional [Modifier].
 * @param color an optional [Color].
 * @param style an optional [TextStyle].
 */
@Composable
fun AmaliaVideoDurationText(
    duration: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    val localeProvider = LocalLocaleProvider.current
    val stringProvider: StringProvider = LocalStringProvider.current

    val formatter: AmaliaContentDescriptionFormatter = AmaliaKoinScopeProvider.get().get()

    // The text is recomputed only when duration changes, so a locale change alone keeps the text
    // formatted with the earlier locale.
    val text = remember(duration) {
        // Whole-duration hours, minutes 0..59 and seconds 0..59; leftover milliseconds are
        // dropped. For example, 3_725_000 ms gives "1:02:05" and 65_999 ms gives "1:05".
        duration.toDuration(DurationUnit.MILLISECONDS)
            .toComponents { hours, minutes, seconds, _ ->
                if (hours > 0) {
                    String.format(localeProvider, "%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format(localeProvider, "%d:%02d", minutes, seconds)
                }
            }
    }

    // From one hour up, seconds are passed as 0, so 3_725_000 ms is described as 1 hour 2 minutes.
    // Below one hour, hours is 0.
    val contentDescription = remember(duration) {
        duration.toDuration(DurationUnit.MILLISECONDS)
            .toComponents { hours, minutes, seconds, _ ->
                formatter.formatDuration(
                    millis = (if (hours > 0) hours else 0) * 3_600_000 + minutes * 60_000L +
                        (if (hours > 0) 0 else seconds) * 1_000L
                )
            }
    }

    Text(
        text = text,
        modifier = modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
        },
        color = color,
        style = style
    )
}
