/*
 * Declares the Koin definitions for audio playback and exports them together with the modern audio
 * player's modules. Most entries are factories, so each get builds a new instance. The queue
 * holder and the autoplay observer are singles, shared by everything that asks for them.
 * Unqualified get() calls resolve by type; qualifiers pick the network client and the main and IO
 * dispatchers.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.di

import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.GetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerArticleAudio
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.di.audioPlayerModernModules
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tracking.TrackerProperties

// Koin definitions of the audio playback module: the auth gate, the player intents and their
// tracking, the audio queue with its autoplay, and the article audio player.
private val audioPlaybackModule: Module = module {
    factory { AuthAudioContentMapper.AuthPodcastContentMapper() }
    factory { AuthAudioContentMapper.AuthRadioContentMapper() }
    // Resolves the two nested mappers declared just above, by type, in constructor order.
    factory { AuthAudioContentMapper(get(), get()) }
    factory { GetAuthPodcastContentUsecase(get(), get()) }
    factory { AmaliaOverlayStyleFactory(androidContext()) }
    // TrackerProperties is passed directly as the object, not looked up in Koin.
    factory { AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(TrackerProperties) }
    factory { AudioUiInteractionTracker(get(), get()) }
    factory { MCDPGAudioIntentFactory.create() }
    // Single, so the full player's view model and every other consumer read the same queue items.
    single { AmaliaAudioQueueHolder() }
    factory { AmaliaPlayerSessionIdProvider() }
    factory { AmaliaArticleAudioRepository(get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
    factory { AmaliaArticleAudioMapper() }
    factory { AmaliaArticleAudioResolverTracking.Factory(get()) }
    factory { AmaliaAudioQueueCalculator(get(), get()) }
    // The main and IO dispatchers are told apart only by their qualifiers, since they share a
    // type.
    factory { PlayQueueHandlerPodcast(get(), get(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher), get(AmaliaKoinQualifiers.ioDispatcher)) }
    factory {
        PlayQueueHandlerArticleAudio(get(), get(), get(), get(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher), get(AmaliaKoinQualifiers.ioDispatcher))
    }
    factory { AmaliaAudioQueuePlayer(get(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher)) }
    single { AutoPlayTriggerObserver(get(), get(), get(AmaliaKoinQualifiers.mainDispatcher)) }
    factory { PlayerHistoryKeyProvider() }
    // The auth provider is taken from the auth module in the registry each time this factory runs.
    factory { AmaliaAudioAuthGateStarter(get<AmaliaModuleRegistry>().require<AmaliaAuthModule>().authProvider, get(), get()) }
    // Receives the Koin instance itself, so that its get can pass the metadata as a parameter to
    // the definition below.
    factory { MCDPGArticleAudioPlayerProvider(getKoin()) }
    // A parameterized factory: the metadata comes from parametersOf at the call site and every
    // other argument from the graph, so each embed gets its own player.
    factory { (itemMetadata: MCDPGArticleAudioMetadata) ->
        MCDPGArticleAudioPlayer(
            itemMetadata, get(), get(), get(), get(), get(), get(),
            get(AmaliaKoinQualifiers.mainDispatcher), get(AmaliaKoinQualifiers.ioDispatcher), get(), get(), get()
        )
    }
    // The metadata is what ArticleAudioEmbedRoot passes with parametersOf; the key used there
    // keeps one view model per publication id.
    viewModel { (itemMetadata: MCDPGArticleAudioMetadata) -> ArticleAudioViewModel(itemMetadata, get()) }
    // The five get() calls fill the player provider, queue holder, queue player, speed repository
    // and formatter, by type.
    viewModel { CurrentAudioViewModel(get(), get(), get(), get(), get()) }
}

/**
 * Callers load this list rather than the private module so that they also get the modern player's
 * definitions.
 */
val audioPlaybackModules: List<Module> = listOf(audioPlaybackModule) + audioPlayerModernModules
