package external

import adtag.AdTagProperties
import tracking.PlayerKeyParams

/**
 * The destination overlay's ad tag properties, kept as session properties of the players' ad tags.
 */
object OverlayAdPropertiesSource : AdTagProperties {
    override fun put(key: String, value: Any) = PlayerKeyParams.addSessionProperty(key, value)

    override fun remove(key: String) = PlayerKeyParams.removeSessionProperty(key)
}
