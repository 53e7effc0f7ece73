/*
 * Exposes consent state to React Native JavaScript, which can call each @ReactMethod under the
 * module name from getName. Each read method resolves the given Promise with values from
 * ConsentManager. getPrivacyData collects several consent values into one map and converts it with
 * MapConverter.toWritableMap. presentModal opens the consent UI on the current activity.
 */
package com.pritefen.privacy

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import to.ConsentManager
import to.PrivacyUi
import zn.MapConverter

class PrivacyModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun presentModal() {
        // currentActivity is null when no activity is attached; the safe call then skips the
        // modal, and the JS caller gets no signal either way.
        reactContext.currentActivity?.let { PrivacyUi.showConsentModal(it) }
    }

    /**
     * JavaScript finds the module by this string, so changing it breaks the JS-side lookup.
     */
    override fun getName() = "PrivacyModule"

    @ReactMethod
    fun getPrivacyData(promise: Promise) = promise.resolve(MapConverter.toWritableMap(getPrivacyDataMap()))

    /**
     * Only purposes 1, 2, 3, 4, 7, 9 and 10 are queried, so no other purpose numbers appear as
     * keys, and hashMapOf keeps no key order.
     */
    private fun getPrivacyDataMap() =
            hashMapOf(
                "targetedAdvertisingConsent" to ConsentManager.getTargetedAdvertisingConsent(),
                "socialMediaConsent" to ConsentManager.getSocialMediaConsent(),
                "contentRecommendationConsent" to ConsentManager.getContentRecommendationConsent(),
                "purpose1" to ConsentManager.getPurposeConsent(1),
                "purpose2" to ConsentManager.getPurposeConsent(2),
                "purpose3" to ConsentManager.getPurposeConsent(3),
                "purpose4" to ConsentManager.getPurposeConsent(4),
                "purpose7" to ConsentManager.getPurposeConsent(7),
                "purpose9" to ConsentManager.getPurposeConsent(9),
                "purpose10" to ConsentManager.getPurposeConsent(10),
                "iabConsentString" to ConsentManager.getIabConsentString(),
                "consentsString" to ConsentManager.getConsentsString(),
                "geoLocationAccepted" to ConsentManager.isGeoLocationAccepted()
            )

    @ReactMethod
    fun getConsentsString(promise: Promise) {
        promise.resolve(ConsentManager.getConsentsString())
    }

    @ReactMethod
    fun getAuthId(promise: Promise) {
        promise.resolve(ConsentManager.getAuthId())
    }
}
