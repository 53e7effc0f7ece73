/*
 * Registers podcast bookmarking as an Amalia module. Its settings are built once, when it is
 * constructed, by applying the caller's lambda to a fresh builder. It declares the messaging and
 * tracking modules as dependencies and hands its Koin definitions over as mediaDataModules. Its
 * install and onRegistered hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark

import android.content.Context
import androidx.annotation.RestrictTo
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.podcastbookmark.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The constructor is internal, so code outside this Kotlin module can't create an instance
 * directly.
 */
class AmaliaPodcastBookmarkModule internal constructor(
    settingsBuilder: (AmaliaPodcastBookmarkSettings.Builder.() -> Unit),
) : AmaliaModule<AmaliaPodcastBookmarkSettings>(
    settings = AmaliaPodcastBookmarkSettings.Builder().apply(settingsBuilder).build(),
) {
    override fun install(context: Context) {
        // Nothing to do here, but must override method.
    }

    /**
     * These module classes are the dependencies this module declares; the set holds no duplicates.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return setOf(
            AmaliaMessagingModule::class,
            AmaliaTrackingModule::class,
        )
    }

    override fun provideKoinModules(): List<Module> {
        return mediaDataModules
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun onRegistered() {
        // Nothing to do here, but must override method.
    }
}
