/*
 * Builds a log message that records the value of the CCPA opt-out flag.
 */
package privacy.consent

import com.criteo.publisher.logging.LogMessage

object CcpaLogMessages {
    @JvmStatic
    fun optOutMessage(optOut: Boolean) = LogMessage(
        message = "CCPA opt-out set: $optOut"
    )
}
