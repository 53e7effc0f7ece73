/*
 * Decides whether strictly more than a given number of days separates two epoch-millisecond times.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

private const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000L

internal fun isMoreThanDaysCount(days: Int, timestamp: Long, nowMillis: Long): Boolean =
    nowMillis - timestamp > days * DAY_IN_MILLIS
