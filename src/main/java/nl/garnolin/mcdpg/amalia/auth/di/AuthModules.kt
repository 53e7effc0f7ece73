/*
 * Registers one shared AuthGateLastHistoryRepository with Koin for the auth module.
 */
package nl.garnolin.mcdpg.amalia.auth.di

import nl.garnolin.mcdpg.amalia.auth.data.AuthGateLastHistoryRepository
import org.koin.dsl.module

private val dataModules = module {
    single { AuthGateLastHistoryRepository() }
}

internal val authModules = listOf(
    dataModules
)
