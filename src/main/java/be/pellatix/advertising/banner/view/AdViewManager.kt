/*
 * Exposes BannerView to React Native under the name "Ad". Each instance is created with
 * AdConfig.default() and released when React Native drops it. A "properties" map from JavaScript
 * is forwarded to the view after its numbers are normalized. Bubbling event types are exported by
 * mapping EventNames.Bubbling through EventTypeMapper.
 */
package be.pellatix.advertising.banner.view

import common.EventTypeMapper
import logging.Logger

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

import adview.BannerView

import events.EventNames

import be.pellatix.advertising.banner.AdConfig

class AdViewManager : SimpleViewManager<BannerView>() {

    override fun getName(): String = "Ad"

    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> =
        EventTypeMapper.toEventTypes(EventNames.Bubbling.create())

    override fun createViewInstance(reactContext: ThemedReactContext): BannerView {
        Logger.log("Creating banner view")
        return BannerView(reactContext, AdConfig.default())
    }

    override fun onDropViewInstance(view: BannerView) {
        Logger.log("onDrop Ad Instance")
        // Called when React Native discards the view, so release runs once per created BannerView.
        view.release()
    }

    @ReactProp(name = "properties")
    fun setProperties(view: BannerView, properties: ReadableMap) {
        Logger.log("Setting banner properties $properties")
        // After normalization, whole numbers reach updateProperties as Int rather than Double.
        view.updateProperties(properties.normalizeMap())
    }

    /**
     * React Native delivers every number as Double; whole ones in Int range become Int, recursively through
     * nested maps and lists.
     */
    private fun ReadableMap.normalizeMap(): HashMap<String, Any> =
        HashMap(normalize(toHashMap()) as Map<String, Any>)

    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> {
            val floorDiff = kotlin.math.abs(kotlin.math.floor(value) - value)
            // A Double is turned into an Int only if it sits less than 0.0001 above an integer and
            // that integer lies in Int range. For example, 3.0 becomes 3 and 3.00005 becomes 3,
            // but 2.5 stays 2.5. 2.99999 also stays a Double, because its floor is 2 and it is
            // 0.99999 away from it.
            if (floorDiff < 0.0001 && kotlin.math.floor(value) in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble()) {
                kotlin.math.floor(value).toInt()
            } else {
                value
            }
        }

        is Map<*, *> -> value.map { (key, entryValue) -> key to normalize(entryValue) }.toMap()

        is Iterable<*> -> value.map { normalize(it) }

        else -> value
    }
}
