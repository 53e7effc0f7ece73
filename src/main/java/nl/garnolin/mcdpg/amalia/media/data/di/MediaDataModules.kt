/*
 * Declares the Koin bindings for media data: one database, its repositories as singletons, and use
 * cases built fresh on each request.
 */
package nl.garnolin.mcdpg.amalia.media.data.di

import nl.garnolin.mcdpg.amalia.media.data.playback.db.PlayerHistoryDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaInProgressUseCase
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val mediaDataModule = module {
    single { PlayerHistoryDatabase(androidContext()) }
    // Both DAOs come from the same PlayerHistoryDatabase singleton; the dispatcher is looked up by
    // the ioDispatcher qualifier, which another module has to register.
    single { PlayerHistoryRepository(get<PlayerHistoryDatabase>().historyPositionDao, get<PlayerHistoryDatabase>().historyDao, get(AmaliaKoinQualifiers.ioDispatcher)) }
    single { AudioPlaybackSpeedRepository(get()) }
    factory { GetMediaHistoryUseCase(get()) }
    // factory builds a new use case per injection, while the repositories it gets are shared.
    factory { GetMediaInProgressUseCase(get(), get()) }
}

val mediaDataModules: List<Module> = listOf(mediaDataModule)
