package nl.garnolin.mcdpg.amalia.compose.viewmodel

import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinApplicationProvider
import y30.Scope

/**
 * All view models resolve against the root scope of the Amalia-owned Koin application.
 */
object AmaliaKoinScopeProvider {
    fun get(): Scope = AmaliaKoinApplicationProvider.require().koin.scopeManager.rootScope
}
