/*
 * Entry point for the host app: init builds an InitConfigHandler from the app context and its
 * settings, and both setConsent overloads pass consent on to InitConfigHandler.INSTANCE, whichever
 * form the host has it in.
 */
package be.pellatix.tracking

import android.content.Context
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitialisationOption
import be.pellatix.tracking.config.Platform
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * The tracking SDK's entry point for the host app: init once from the app's start, then set
 * consent.
 */
object Tracking {
    fun init(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        responseListener: ResponseListener? = null,
        initialisationOptions: List<InitialisationOption> = emptyList(),
        advertisingIdProvider: AdvertisingIdProvider? = null,
    ) {
        // Gets the application context, so what init builds holds no reference to an Activity that
        // was passed in.
        InitConfigHandler(
            context.applicationContext, platform, environment, apiKey, responseListener,
            initialisationOptions, advertisingIdProvider,
        )
    }

    fun setConsent(trackingConsent: TrackingConsent) {
        // Safe call: while INSTANCE is null, the consent is dropped, not kept for later.
        InitConfigHandler.INSTANCE?.setConsent(trackingConsent)
    }

    fun setConsent(consentProvider: ConsentProvider) {
        // Same rule as the overload above: nothing happens while INSTANCE is null.
        InitConfigHandler.INSTANCE?.setConsent(consentProvider)
    }
}
