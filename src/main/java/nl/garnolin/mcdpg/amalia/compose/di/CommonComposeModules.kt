/*
 * Gathers this module's Koin definitions into one public list.
 */
package nl.garnolin.mcdpg.amalia.compose.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory
import org.koin.core.module.Module
import org.koin.dsl.module

private val snackbarModule = module {
    // Because this is a factory, each request creates a new AmaliaSnackbarVisualsFactory, and its
    // StringProvider is resolved from the Koin graph.
    factory { AmaliaSnackbarVisualsFactory(get<StringProvider>()) }
}

public val commonComposeModules: List<Module> = listOf(
    snackbarModule
)
