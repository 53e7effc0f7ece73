/*
 * Provides a tolerant Json: it writes default values, skips unknown keys, turns nulls and unknown
 * enum values into defaults, and accepts loose syntax.
 */
package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.Json

@Suppress("FunctionNaming")
public class MyChannelsJsonSerialFormatFactory {

    public fun getLenientJson(): Json {
        return Json {
            encodeDefaults = true
            coerceInputValues = true
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
