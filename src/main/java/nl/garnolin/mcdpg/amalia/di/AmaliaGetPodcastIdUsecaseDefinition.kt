/*
 * Registers a Koin factory that builds a new AmaliaGetPodcastIdUsecase on every lookup, resolving
 * its one dependency by type.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import org.koin.core.module.Module

internal fun Module.amaliaGetPodcastIdUsecaseDefinition() {
    factory {
        AmaliaGetPodcastIdUsecase(get())
    }
}
