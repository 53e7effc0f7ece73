package be.pellatix.advertising

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.banner.BannerSdk
import be.pellatix.advertising.banner.Environment
import be.pellatix.advertising.banner.config.Platform
import be.pellatix.advertising.banner.tracking.TrackingEvent
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.server.ads.AdsServer

/** Points every SDK endpoint at the local stand-in server and gives its URL. */
fun pointSdksAtServer(context: Context): String {
    val base = AdsServer.start()
    context.getSharedPreferences(SdkEndpoints.PREFERENCES, Context.MODE_PRIVATE).edit()
        .putString("ads_sdk_config_base_url", base)
        .putString("cxense_api_base_url", base)
        .putString("inhousedata_api_base_url", base)
        .putString("xandr_base_url", base)
        .putString("creative_enrichment_base_url", base)
        .commit()
    return base
}

/** The app comes to the foreground, as ProcessLifecycleInitializer reports on a device. */
fun startProcess() {
    val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    if (registry.currentState < Lifecycle.State.STARTED) registry.currentState = Lifecycle.State.STARTED
}

/** Starts the banner SDK in the foreground, as the app does, and gives the tracking events it reports. */
fun startBannerSdk(app: Application): MutableList<TrackingEvent> {
    val tracked = mutableListOf<TrackingEvent>()
    var initialised = false
    BannerSdk.init(app, Platform.PHONE, Environment.PRODUCTION, "key", onInitialised = { initialised = true },
        trackingListener = { synchronized(tracked) { tracked += it } })
    startProcess()
    waitUntil { initialised }
    return tracked
}

/** Runs the main looper until [done] holds, for at most 10 s. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", done())
}
