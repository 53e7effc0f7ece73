/*
 * Resolves view models from the root scope of the Koin instance that AmaliaKoinContext holds.
 */
package nl.garnolin.mcdpg.amalia.common.compose.koin

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object AmaliaKoinScopeProvider {
    /**
     * scopeRegistry is internal Koin API, which is why the opt-in is needed.
     */
    @OptIn(KoinInternalApi::class)
    fun get(): Scope = AmaliaKoinContext.instance.requireKoin("Resolve view models").scopeRegistry.rootScope
}
