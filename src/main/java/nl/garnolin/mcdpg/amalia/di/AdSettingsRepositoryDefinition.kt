/*
 * Builds an AdSettingsRepository from the Koin Scope it is invoked with. The cache,
 * AmaliaRepository and Monitor come from that scope, and the starting ad settings come from
 * AdSettingsStateHolder.getDefaultAdSettings().
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdSettingsRepositoryDefinition : Function2<Scope, ParametersHolder, AdSettingsRepository> {
    /**
     * The ParametersHolder is never read, so the result depends only on scope bindings. Each
     * invoke constructs a fresh repository; whether it is shared depends on how the definition is
     * registered.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = AdSettingsRepository(
        defaultAdSettings = AdSettingsStateHolder.getDefaultAdSettings(),
        cache = scope.get<AdSettingsCache>(),
        amaliaRepository = scope.get<AmaliaRepository>(),
        monitor = scope.get<Monitor>()
    )
}
