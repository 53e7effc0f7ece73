/*
 * Builds the SDK from a list of configs: each config is initialized by the initializer for its
 * kind, and the per-source results are wired into top-level managers that forward to them. The
 * same ConsentManager is returned and is also handed to IdManager as its consent reader, so id
 * collection follows the consent the app sets.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.cxense.CxenseUserProfileInitializer
import be.pellatix.advertising.inhousedata.InHouseDataUserProfileInitializer
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

internal class UserProfileInitializer constructor(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val userSegmentsManager: UserSegmentsManager = UserSegmentsManager(),
    private val consentManager: ConsentManager = ConsentManager(userSegmentsManager),
    private val cxenseUserProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig.Cxense> = CxenseUserProfileInitializer(),
    private val inHouseDataUserProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig.InHouseData> = InHouseDataUserProfileInitializer(),
) : be.pellatix.advertising.userprofile.base.UserProfileInitializer<List<UserProfileConfig>> {
    /**
     * Results keep config order; an empty list yields managers over empty lists.
     */
    override fun init(applicationContext: Context, config: List<UserProfileConfig>) = config.map {
        when (it) {
            is UserProfileConfig.Cxense -> cxenseUserProfileInitializer.init(applicationContext, it)
            is UserProfileConfig.InHouseData -> inHouseDataUserProfileInitializer.init(applicationContext, it)
        }
    }.also {
        // Sub-managers are attached before InitializationResult is returned, so consent set
        // through it reaches every source.
        consentManager.setConsentManagers(it.map { it.consentManager })
        userSegmentsManager.userSegmentsManagers = it.map { it.userSegmentsManager }
    }.let {
        InitializationResult(
            consentManager,
            userSegmentsManager,
            EventsManager(it.map { it.eventsManager }),
            IdManager(onEvent, it.map { it.idManager }, consentManager),
        )
    }
}
