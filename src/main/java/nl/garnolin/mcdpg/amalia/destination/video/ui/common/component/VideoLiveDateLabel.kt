package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.ext.atEndOfDayIn
import nl.garnolin.mcdpg.amalia.ext.formatLocal
import nl.garnolin.mcdpg.amalia.ext.minutesBetween
import nl.garnolin.mcdpg.amalia.ext.sameDayAs
import nl.garnolin.mcdpg.amalia.ext.sameYearAs

@Composable
public fun VideoLiveDateLabel(
    data: AmaliaVideoLiveEventData,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
) {
    // This throws if no locale is provided to the composition.
    val locale = LocalLocaleProvider.current!!
    val stringProvider = LocalStringProvider.current
    Text(
        text = data.getDateLabel(locale, stringProvider),
        modifier = modifier,
        color = color,
        style = style,
    )
}

/**
 * Returns a localized label describing when this live event takes place, relative to [now].
 *
 * The label depends on the event's time range:
 *
 * - **Live now, started today**
 * - **Live now, started earlier**
 * - **Ended this year** / **ended in an earlier year**
 * - **Starting within the hour** (in minutes)
 * - **Starting within six hours** (in hours and minutes)
 * - **Starting later today**
 * - **Starting tomorrow**
 * - **Starting later this year** / **starting in another year**
 *
 * The first letter is always capitalized, regardless of the string resource value.
 *
 * @param locale the [Locale] used to format month and day names.
 * @param stringProvider the [StringProvider] used to resolve localized string templates.
 * @param now the reference instant to compute the label against; defaults to the current time.
 * @param timeZone the time zone applied when converting the start of the event's range
 *   to a local date/time; defaults to the device's current time zone.
 */
fun AmaliaVideoLiveEventData.getDateLabel(
    locale: Locale,
    stringProvider: StringProvider,
    now: Instant = Clock.System.now(),
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): String {
    // The branch order below matters. Live checks come first, then ended events, then upcoming
    // ones from nearest to furthest. Each branch relies on the earlier ones having failed.
    val range = this.range
    val startDateTime = range.start.toLocalDateTime(timeZone)
    // This is exactly 24 hours after now. It is used only to test whether the start falls on the
    // next day.
    val tomorrow = now.plus(1.days)

    val label =
        stringProvider.getString(
            when {
                // The range includes both ends, so an event starting exactly at now counts as
                // live, not as starting within minutes.
                range.contains(now) && range.start.sameDayAs(now) ->
                    StringKey.Destination.Video.Live.ActiveToday(
                        range.start.formatLocal("HH:mm", locale, timeZone)
                    )

                range.contains(now) ->
                    StringKey.Destination.Video.Live.ActiveRecently(
                        range.start.formatLocal("d MMMM HH:mm", locale, timeZone)
                    )

                range.endInclusive < now && range.start.sameYearAs(now) ->
                    StringKey.Destination.Video.Live.Past(
                        range.start.formatLocal("EEEE d MMMM HH:mm", locale, timeZone)
                    )

                range.endInclusive < now ->
                    StringKey.Destination.Video.Live.Past(
                        range.start.formatLocal("EEEE d MMMM yyyy HH:mm", locale, timeZone)
                    )

                // The limits are strict. A start exactly one hour ahead falls through to the hours
                // branch.
                range.start > now && range.start < now.plus(1.hours) ->
                    getWithinMinutesKey(minutesBetween(now, range.start))

                // Reached only when the start is at least one hour ahead. For example, 90 minutes
                // gives 1 hour and 30 minutes.
                range.start > now && range.start < now.plus(6.hours) ->
                    getWithinHoursKey(minutesBetween(now, range.start))

                // Reached only when the start is six hours or more ahead.
                range.start.sameDayAs(now) &&
                    startDateTime < now.atEndOfDayIn(timeZone) ->
                    StringKey.Destination.Video.Live.Today(
                        range.start.formatLocal("HH:mm", locale, timeZone)
                    )

                range.start.sameDayAs(tomorrow) &&
                    startDateTime < tomorrow.atEndOfDayIn(timeZone) ->
                    StringKey.Destination.Video.Live.Tomorrow(
                        range.start.formatLocal("HH:mm", locale, timeZone)
                    )

                // Also covers starts later than tomorrow within the same year. The else branch
                // adds the year for any other year.
                range.start.sameYearAs(now) ->
                    StringKey.Destination.Video.Live.Upcoming(
                        range.start.formatLocal("EEEE d MMMM", locale, timeZone),
                        range.start.formatLocal("HH:mm", locale, timeZone)
                    )

                else ->
                    StringKey.Destination.Video.Live.Upcoming(
                        range.start.formatLocal("EEEE d MMMM yyyy", locale, timeZone),
                        range.start.formatLocal("HH:mm", locale, timeZone)
                    )
            }
        )

    // Force the label start into Uppercase
    return if (label.isNotEmpty()) {
        // Only the first character is uppercased, using Locale.ROOT so the result does not depend
        // on the device locale. The empty check avoids substring failing on an empty label.
        label.substring(0, 1).uppercase(Locale.ROOT) + label.substring(1)
    } else {
        label
    }
}

private fun getWithinMinutesKey(minutesBetween: Long): StringKey.Destination.Video.Live.WithinMinutes {
    // Exactly 1 uses the singular key. Every other count, including 0, uses the plural key.
    return if (minutesBetween == 1L) {
        StringKey.Destination.Video.Live.WithinMinutes.Singular(minutesBetween)
    } else {
        StringKey.Destination.Video.Live.WithinMinutes.Plural(minutesBetween)
    }
}

/**
 * The total minutes are split into whole hours and leftover minutes. For example, 125 gives 2
 * hours and 5 minutes, which falls to the plural-hour plural-minute key.
 */
private fun getWithinHoursKey(minutesBetween: Long): StringKey.Destination.Video.Live.WithinHours {
    val hoursBetween = minutesBetween / 60
    val minutesRemaining = minutesBetween % 60

    return when {
        // Exact hours are checked first, so a zero remainder never reaches the branches that
        // include minutes.
        hoursBetween > 1 && minutesRemaining == 0L ->
            StringKey.Destination.Video.Live.WithinHours.PluralHour(hoursBetween)
        hoursBetween == 1L && minutesRemaining == 0L ->
            StringKey.Destination.Video.Live.WithinHours.SingularHour(hoursBetween)
        hoursBetween == 1L && minutesRemaining == 1L ->
            StringKey.Destination.Video.Live.WithinHours.SingularHourSingularMinute(
                hoursBetween,
                minutesRemaining
            )
        hoursBetween == 1L && minutesRemaining > 1L ->
            StringKey.Destination.Video.Live.WithinHours.SingularHourPluralMinute(
                hoursBetween,
                minutesRemaining
            )
        hoursBetween > 1L && minutesRemaining == 1L ->
            StringKey.Destination.Video.Live.WithinHours.PluralHourSingularMinute(
                hoursBetween,
                minutesRemaining
            )
        else ->
            StringKey.Destination.Video.Live.WithinHours.PluralHourPluralMinute(
                hoursBetween,
                minutesRemaining
            )
    }
}
