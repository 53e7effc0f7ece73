package advertising

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.BannerAdEvent

/**
 * Loads one kind of ad into a view; what happens to the ad is told to the listener.
 */
abstract class AdvertisingManager<Config, AdView : View> {
    abstract fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: Config,
        listener: AdResponseListener,
        auxData: String?
    ): AdView
}

fun interface AdResponseListener {
    fun onEvent(event: BannerAdEvent)
}
