/*
 * Builds a new three-key targeting map on each call from the current color scheme and the stored
 * targeted-advertising consent.
 */
package targeting

import com.pritefen.MainApplication
import com.pritefen.theming.ColorScheme
import to.ConsentManager

/** Key-values about this client for ad targeting. */
object ClientTargetingProvider {
    fun getTargeting(): Map<String, Any?> = mapOf(
        "platform" to "android",
        "colorScheme" to ColorScheme.fromContext(MainApplication.getInstance()).rnValue,
        "consent" to ConsentManager.getTargetedAdvertisingConsent(),
    )
}
