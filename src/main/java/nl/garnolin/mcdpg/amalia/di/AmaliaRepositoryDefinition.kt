/*
 * Builds an AmaliaRepository from scope bindings: the IO-qualified dispatcher, a RetrofitFactory,
 * a device-id provider and the Monitor. AdSettingsRepositoryDefinition resolves this repository in
 * turn, so ad settings loading inherits these network and dispatcher choices.
 */
package nl.garnolin.mcdpg.amalia.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaRepositoryDefinition : Function2<Scope, ParametersHolder, AmaliaRepository> {
    /**
     * The ioDispatcher qualifier is required because several CoroutineDispatcher bindings exist.
     * Without it, Koin would look for an unqualified dispatcher rather than the IO one.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = AmaliaRepository(
        ioDispatcher = scope.get<CoroutineDispatcher>(
            AmaliaKoinQualifiers.ioDispatcher
        ),
        retrofitFactory = scope.get<RetrofitFactory>(),
        deviceIdProvider = scope.get<AmaliaDeviceIdProvider>(),
        monitor = scope.get<Monitor>()
    )
}
