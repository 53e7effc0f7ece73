package common

import android.content.Context
import be.pellatix.advertising.banner.base.AdEvent

/** Hears what happens to an ad slot's ad. */
fun interface AdResponseListener {
    fun onEvent(event: AdEvent)
}

/** The banner SDK's log. */
typealias Logger = logging.Logger

/** Screen pixels to dp. */
interface DpPixelConverter {
    fun convert(context: Context, pixels: Int): Int
}

object DefaultDpPixelConverter : DpPixelConverter {
    override fun convert(context: Context, pixels: Int): Int = advertising.DefaultDpPixelConverter.convertWidth(context, pixels)
}
