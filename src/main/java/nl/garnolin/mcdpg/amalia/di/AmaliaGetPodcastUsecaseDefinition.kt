/*
 * Registers a Koin factory that builds a new AmaliaGetPodcastUsecase on every lookup, resolving
 * its one dependency by type.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import org.koin.core.module.Module

internal fun Module.amaliaGetPodcastUsecaseDefinition() {
    factory {
        AmaliaGetPodcastUsecase(get())
    }
}
