/*
 * Holds the games data layer's settings and hands its Koin definitions to the SDK. The progress
 * cache age defaults to one day: 24 * 60 * 60 * 1000 = 86,400,000 ms. Both install and
 * onRegistered are empty, and the module requires no other module. Once installation completes, it
 * resolves two use cases from Koin and invokes them in turn: first the recently played migration,
 * then the dynamic touch points preload.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModules
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The games destination's data: its back end, storage and the settings the host gives them. Once
 * the SDK is installed, it starts the destination's background work.
 */
public class AmaliaDestinationGamesDataModule(
    public val progressStateCacheAgeInMillis: Long = 24 * 60 * 60 * 1000L,
    public val isDynamicTouchPointsPreloaded: Boolean = true,
    public val isFeedbackRequestEnabled: Boolean = true,
    public val isPushNotificationSubscriptionEnabled: Boolean = true,
) : AmaliaModule {

    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = emptySet()

    override fun onRegistered() {}

    override fun onInstallationCompleted() {
        // The Koin container must already exist here; the string given to requireKoin names this
        // step.
        val koin = AmaliaKoinContext.getInstance().requireKoin("Start the games data tasks")
        // The recently played migration is invoked before the touch point preload is started.
        koin.get<RecentlyPlayedGameDatabaseMigrationUsecase>().invoke()
        koin.get<DynamicTouchPointsPreloadUsecase>().invoke()
    }

    /**
     * One definition in this list resolves this module from the registry, so other definitions can
     * read these settings through get().
     */
    override fun provideKoinModules(): List<Module> = gamesDestinationDataModules
}
