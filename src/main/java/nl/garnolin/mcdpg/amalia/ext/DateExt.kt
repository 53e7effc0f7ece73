package nl.garnolin.mcdpg.amalia.ext

import java.text.DateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/** This epoch-millisecond time as a long date of [locale], e.g. "3 maart 2024". */
fun Long.toDisplayDateString(locale: Locale): String =
    DateFormat.getDateInstance(DateFormat.LONG, locale).format(Date(this))

/** This instant in [timeZone], formatted with the java.time [pattern] in [locale]. */
fun Instant.formatLocal(pattern: String, locale: Locale, timeZone: TimeZone = TimeZone.currentSystemDefault()): String =
    toLocalDateTime(timeZone).toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(pattern, locale))

/** Whether both instants fall on the same calendar day in [timeZone]. */
fun Instant.sameDayAs(other: Instant, timeZone: TimeZone = TimeZone.currentSystemDefault()): Boolean =
    toLocalDateTime(timeZone).date == other.toLocalDateTime(timeZone).date

/** Whether both instants fall in the same calendar year in [timeZone]. */
fun Instant.sameYearAs(other: Instant, timeZone: TimeZone = TimeZone.currentSystemDefault()): Boolean =
    toLocalDateTime(timeZone).year == other.toLocalDateTime(timeZone).year

/** Whole minutes from [from] to [to]. */
fun minutesBetween(from: Instant, to: Instant): Long = (to - from).inWholeMinutes

/** The last moment of this instant's day in [timeZone]. */
fun Instant.atEndOfDayIn(timeZone: TimeZone): LocalDateTime =
    toLocalDateTime(timeZone).date.atTime(LocalTime(23, 59, 59, 999_999_999))
