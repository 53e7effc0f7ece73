package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

/**
 * The class that is supposed to be exposed to the library's consumers. It provides simple
 * entry to all the functionality that [UserProfileSDK] offers.
 */
public class UserProfileSDK {

    public constructor(
        applicationContext: Context,
        userProfileConfigs: List<UserProfileConfig>,
        userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>>
    ) {
        // The initializer builds all four managers in one call; this SDK keeps exactly the
        // instances it returns and never replaces them afterwards.
        val result = userProfileInitializer.init(applicationContext, userProfileConfigs)
        consentManager = result.consentManager
        userSegmentsManager = result.userSegmentsManager
        eventsManager = result.eventsManager
        idManager = result.idManager
    }

    public val consentManager: ConsentManager
    public val userSegmentsManager: be.pellatix.advertising.userprofile.base.UserSegmentsManager
    public val eventsManager: EventsManager
    public val idManager: IdManager

    public companion object Factory {

        /**
         * A static call that is used to create an instance of [UserProfileSDK].
         *
         * @param applicationContext the application context.
         * @param userProfileConfigs initial configuration.
         * @param onEvent error / information callback.
         * @param userProfileInitializer creates the managers of the SDK.
         * @return User profile SDK.
         */
        public fun create(
            applicationContext: Context,
            userProfileConfigs: List<UserProfileConfig>,
            onEvent: ((UserProfileSdkEvent) -> Unit)?,
            userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>> = UserProfileInitializer(onEvent)
        ): UserProfileSDK = UserProfileSDK(applicationContext, userProfileConfigs, userProfileInitializer)
    }
}
