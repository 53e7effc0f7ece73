package nl.garnolin.mcdpg.amalia.audio.playback.di

import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.GetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.di.audioPlayerModernModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import tracking.TrackerProperties

// Koin definitions of the audio playback module: the auth gate, the player intents and their
// tracking, and the audio queue.
private val audioPlaybackModule: Module = module {
    factory { AuthAudioContentMapper.AuthPodcastContentMapper() }
    factory { AuthAudioContentMapper.AuthRadioContentMapper() }
    factory { AuthAudioContentMapper(get(), get()) }
    factory { GetAuthPodcastContentUsecase(get(), get()) }
    factory { AmaliaOverlayStyleFactory(androidContext()) }
    factory { AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(TrackerProperties) }
    factory { AudioUiInteractionTracker(get(), get()) }
    factory { MCDPGAudioIntentFactory.create() }
    single { AmaliaAudioQueueHolder() }
}

val audioPlaybackModules: List<Module> = listOf(audioPlaybackModule) + audioPlayerModernModules
