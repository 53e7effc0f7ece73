/*
 * Exposes the user profile SDK to React Native as promise-based methods. Each method reaches the
 * SDK through InitConfigHandler.INSTANCE, converts data between React Native maps and Kotlin maps,
 * and resolves the promise. Any exception thrown along the way rejects the promise instead.
 */
package be.pellatix.advertising.rnuserprofile

import be.pellatix.advertising.userprofile.builder.UserProfileConsentBuilder
import be.pellatix.advertising.userprofile.config.InitConfigHandler

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

import bridge.NativeMapFactory

class RNUserProfile(
    context: ReactApplicationContext,
    private val nativeMapFactory: NativeMapFactory = NativeMapFactory,
    private val userProfileConsentBuilder: UserProfileConsentBuilder = UserProfileConsentBuilder
) :
    ReactContextBaseJavaModule(context) {
    /**
     * JavaScript looks this module up by the returned name.
     */
    override fun getName(): String {
        return "RNUserProfile"
    }

    @ReactMethod
    fun getSegments(promise: Promise) {
        try {
            val map = InitConfigHandler.INSTANCE.userProfileSDK.userSegmentsManager.segments()
            val writableMap = nativeMapFactory.create()
            map.entries.forEach {
                // Each segment list becomes a comma-joined string, so ["x","y"] becomes "x,y" and
                // an empty list becomes "".
                writableMap.putString(it.key, it.value.joinToString(","))
            }
            promise.resolve(writableMap)
        } catch (ex: Exception) {
            promise.reject(ex)
        }
    }

    @ReactMethod
    fun getUserIds(promise: Promise) {
        try {
            val map = InitConfigHandler.INSTANCE.userProfileSDK.idManager.getUserIds()
            val writableMap = nativeMapFactory.create()
            // map is used only for its side effect of filling writableMap; the list it returns is
            // discarded.
            map.map {
                writableMap.putString(it.key, it.value)
            }
            promise.resolve(writableMap)
        } catch (ex: Exception) {
            promise.reject(ex)
        }

    }

    @ReactMethod
    fun setConsent(consent: ReadableMap, promise: Promise) {
        try {
            // The builder receives the JS object as a plain HashMap; if it throws on bad input,
            // the promise is rejected.
            val consentModel = userProfileConsentBuilder.build(consent.toHashMap())
            InitConfigHandler.INSTANCE.userProfileSDK.consentManager.setConsent(consentModel)
            promise.resolve("Consent have been set")
        } catch (ex: Exception) {
            promise.reject(ex)
        }
    }

    @ReactMethod
    fun setExternalUserIds(userIds: ReadableMap, promise: Promise) {
        try {
            // Every value is turned into a string with toString; a JS number arrives as a Double,
            // so 42 is sent as "42.0".
            val requestIds = userIds.toHashMap().mapValues {
                it.value.toString()
            }
            InitConfigHandler.INSTANCE.userProfileSDK.idManager.setExternalUserIds(
                idMap = requestIds,
                applicationContext = reactApplicationContext
            )
            promise.resolve("External user ids have been set")
        } catch (ex: Exception) {
            promise.reject(ex)
        }
    }
}
