/*
 * Registers audio playback with the Amalia module system by supplying its Koin modules and
 * required module dependencies. Once installation completes, it wires notification and session
 * activity intents and then starts the autoplay trigger observer. Every dependency is resolved
 * through the shared AmaliaKoinContext, so the completion hook relies on the Koin modules already
 * being loaded.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import androidx.annotation.DrawableRes
import dependencies.AudioPlaybackDependencies
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.audio.playback.di.audioPlaybackModules
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia Audio Playback Module
 *
 * @param featureProvider provides set of features that are supported within the audio player.
 */
class AmaliaAudioPlaybackModule(
    @DrawableRes
    internal val liveLabelImage: Int = R.drawable.mcdpg_current_audio_live,
    internal val featureProvider: () -> Set<MCDPGAudioPlaybackFeature> = { setOf() }
) : AmaliaModule {

    override fun install(context: Context) {
        // Empty on purpose
    }

    override fun onRegistered() {}

    override fun onInstallationCompleted() {
        setupSessionActivityHolder()
        get<AutoPlayTriggerObserver>().start()
    }

    override fun provideKoinModules(): List<Module> = audioPlaybackModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        AudioPlaybackDependencies.requiredModuleDependencies

    private fun setupSessionActivityHolder() {
        val intentFactory: MCDPGAudioIntentFactory = get()
        val holder: AmaliaMediaNotificationIntentProvider = get()
        // The creator passes its argument unchanged to the intent factory's audio player intent.
        holder.notificationIntentCreator = { intentFactory.createAudioPlayerIntent(it) }
        val context: Context = get()
        // The lambda captures the Koin-provided context and builds the current-audio activity
        // intent only when the holder invokes it.
        get<SessionActivityHolder>().setCreateIntent { AmaliaCurrentAudioActivity.createIntent(context) }
    }

    // Resolves T by its reified type from the Koin instance held by AmaliaKoinContext.
    private inline fun <reified T : Any> get(): T =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
}
