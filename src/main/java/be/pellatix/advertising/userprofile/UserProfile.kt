package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitialisationOption
import be.pellatix.advertising.userprofile.config.Platform

/**
 * Entry point for the host app: sets up the user-profile SDK from its remote config; the SDK is
 * then at InitConfigHandler.INSTANCE.userProfileSDK.
 */
public object UserProfile {
    public fun init(
        context: Context,
        platform: Platform,
        environment: Environment,
        onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
        initialisationOptions: List<InitialisationOption> = emptyList(),
    ): InitConfigHandler = InitConfigHandler(context.applicationContext, platform, environment, onEvent, initialisationOptions)
}
