/*
 * Supplies an AmaliaConfigStore backed by the scope's Cache binding. The ParametersHolder is
 * unused, so that single lookup is the store's only input.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaConfigStoreDefinition : Function2<Scope, ParametersHolder, AmaliaConfigStore> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = AmaliaConfigStore(
        cache = scope.get<Cache>(),
    )
}
