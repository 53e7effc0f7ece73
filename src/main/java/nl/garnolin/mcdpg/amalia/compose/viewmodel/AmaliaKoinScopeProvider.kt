/*
 * Returns the root scope of the Koin application held by AmaliaKoinApplicationProvider, reached
 * through a Koin internal API, which is why the opt-in is needed.
 */
package nl.garnolin.mcdpg.amalia.compose.viewmodel

import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinApplicationProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object AmaliaKoinScopeProvider {
    @OptIn(KoinInternalApi::class)
    fun get(): Scope = AmaliaKoinApplicationProvider.require().koin.scopeRegistry.rootScope
}
