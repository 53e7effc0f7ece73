package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale

/**
 * The host's settings of the SDK, given to [AmaliaSdk.install].
 *
 * @param brand the brand whose ad and content endpoints the SDK calls
 * @param tracking what the SDK adds to its tracking events
 */
class AmaliaSdkSettings(
    val brand: String,
    val amaliaLocale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    val debug: Boolean = false,
    val tracking: Tracking = Tracking(),
) {
    val language: String get() = amaliaLocale.language

    /** The locale that dates and numbers are formatted in. */
    val formatLocale: Locale get() = Locale(amaliaLocale.language)

    class Tracking(
        val isLoggedInProvider: () -> Boolean = { false },
        val trackingProperties: TrackingProperties? = null,
    )

    class TrackingProperties(val brandShort: String, val product: String)
}
