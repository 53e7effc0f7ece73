/*
 * Maps ten of the IMA SDK's ad event types to entries of their own, each holding the IMA type it
 * stands for; fromType finds the entry for a given type.
 */
package adevents

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

/**
 * The IMA events reported to the host app by name.
 */
enum class ImaAdEvent(private val type: AdEventType) {
    LOADED(AdEventType.LOADED),
    STARTED(AdEventType.STARTED),
    FIRST_QUARTILE(AdEventType.FIRST_QUARTILE),
    MIDPOINT(AdEventType.MIDPOINT),
    THIRD_QUARTILE(AdEventType.THIRD_QUARTILE),
    COMPLETED(AdEventType.COMPLETED),
    PAUSED(AdEventType.PAUSED),
    RESUMED(AdEventType.RESUMED),
    SKIPPED(AdEventType.SKIPPED),
    ALL_ADS_COMPLETED(AdEventType.ALL_ADS_COMPLETED);

    companion object {
        /**
         * A linear scan over the entries; an IMA type that has no entry here gives null.
         */
        fun fromType(type: AdEventType): ImaAdEvent? = entries.firstOrNull { it.type == type }
    }
}
