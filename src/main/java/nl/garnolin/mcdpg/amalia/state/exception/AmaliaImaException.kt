/*
 * Wraps an IMA AdError as an unexpected AmaliaException with error code -4000; toMap adds the ad
 * error's localized message and its AmaliaPlayerError map to the parent entries.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import com.google.ads.interactivemedia.v3.api.AdError

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.toAmaliaPlayerError

class AmaliaImaException(val adError: AdError) :
    AmaliaException(name = "AmaliaImaException", errorCode = -4000, isExpected = false) {
    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            this["adError"] = adError.localizedMessage
            this["playerError"] = adError.toAmaliaPlayerError().toMap()
        }
    }
}
