/*
 * Generates random mock dates and durations, and placeholder image URLs seeded by id.
 */
package nl.garnolin.mcdpg.amalia.destination.common

import java.time.LocalDate
import kotlin.random.Random

public object MockDataUtil {

    /**
     * Day zero is the epoch, and the bound is exclusive, so dates stop just before it.
     */
    public fun getMockDate(random: Random): LocalDate {
        // random date between epoch and 2050
        return LocalDate.ofEpochDay(random.nextLong(LocalDate.of(2050, 1, 1).toEpochDay()))
    }

    public fun getMockImageUrl(id: String, blur: Boolean = false): String {
        return "https://picsum.photos/seed/$id/200${if (blur) "?blur=8" else ""}"
    }

    /**
     * The upper bound is exclusive, so values run from 1000 to 179999 milliseconds.
     */
    public fun getMockMillis(random: Random): Long {
        return random.nextLong(1000, 180_000)
    }
}
