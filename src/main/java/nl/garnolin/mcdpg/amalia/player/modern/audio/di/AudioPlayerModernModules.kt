/*
 * Registers the audio player's Koin definitions. The owner holder, item mapper, session activity
 * holder, state machine pool and shared player are singletons, so every lookup shares them.
 * Mappers, factories, observers, tracking, the coordinator and the current-player provider are
 * factories made anew on each lookup. The shared player and the player factory take the main
 * dispatcher by its qualifier.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioSharedPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The newer audio player: one shared ExoPlayer, a state machine per item, its history and tracking. */
private val audioPlayerModernModule = module {
    single { AudioSharedPlayerOwnerHolder() }
    // This must stay single: the mapper remembers each item it maps, and toPlayable finds only
    // items that the same instance mapped.
    single { AmaliaAudioPlayableMediaItemMapper() }
    single { SessionActivityHolder() }
    factory { PlayableHistoryMapper() }
    factory { AmaliaAudioPlayerStateMachineFactory() }
    factory { PersistHistoryStateObserverFactory(get(), get()) }
    factory { AmaliaAudioPlayerModernTrackingStateObserver.Factory(get()) }
    factory { AmaliaAudioPlayerModernControlTracking(get()) }
    // One pool, built from three dependencies resolved by type.
    single { AmaliaAudioPlayerStateMachinePool(get(), get(), get()) }
    // Built once with the app context, two dependencies resolved by type, and the qualified main
    // dispatcher.
    single { AudioSharedPlayer(androidContext(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher)) }
    // Makes a new factory on each lookup, with six dependencies resolved by type and the qualified
    // main dispatcher.
    factory { AudioPlayerFactory(get(), get(), get(), get(), get(), get(), get(AmaliaKoinQualifiers.mainDispatcher)) }
    factory { AudioPlayerCoordinator(get()) }
    factory { AmaliaCurrentAudioPlayerProvider(get(), get()) }
}

val audioPlayerModernModules: List<Module> = listOf(audioPlayerModernModule)
