package nl.garnolin.mcdpg.amalia.destination.games.data.provider

import java.util.Calendar

/** The day a moment falls on, in the device's time zone, as yyyyMMdd: the same for all plays of one day. */
internal class DayIdProvider {
    fun getDayId(timestamp: Long = System.currentTimeMillis()): Long {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH)
    }
}
