/*
 * Builds an AdSettingsStateHolder from the Koin Scope. It takes its defaults from the same
 * getDefaultAdSettings call the repository definition uses, and resolves the repository plus two
 * dispatchers from the scope.
 */
package nl.garnolin.mcdpg.amalia.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdSettingsStateHolderDefinition : Function2<Scope, ParametersHolder, AdSettingsStateHolder> {
    /**
     * Both dispatchers share the CoroutineDispatcher type, so only the mainDispatcher and
     * ioDispatcher qualifiers keep them apart. Swapping or dropping a qualifier would hand the
     * wrong dispatcher, or an unqualified lookup, to the holder.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = AdSettingsStateHolder(
        defaultAdSettings = AdSettingsStateHolder.getDefaultAdSettings(),
        repository = scope.get<AdSettingsRepository>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(
            AmaliaKoinQualifiers.mainDispatcher
        ),
        ioDispatcher = scope.get<CoroutineDispatcher>(
            AmaliaKoinQualifiers.ioDispatcher
        ),
    )
}
