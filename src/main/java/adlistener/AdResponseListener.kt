/*
 * A single-method listener, usable as a lambda, that takes each BannerEvent.
 */
package adlistener

import be.pellatix.advertising.banner.base.BannerResponse.BannerEvent

fun interface AdResponseListener {
    fun onEvent(event: BannerEvent)
}
