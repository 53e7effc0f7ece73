/*
 * Builds the RetrofitFactory that AmaliaRepositoryDefinition resolves for network access. It
 * combines an environment provider, a brand header interceptor, a factory for API key interceptors
 * and an OkHttp builder factory, all taken from the scope.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetrofitFactoryDefinition : Function2<Scope, ParametersHolder, RetrofitFactory> {
    /**
     * The key interceptor comes in as a factory rather than an interceptor instance, while the
     * brand header interceptor is passed ready-made.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = RetrofitFactory(
        environmentProvider = scope.get<EnvironmentProvider>(),
        myChannelsBrandHeaderInterceptor = scope.get<MyChannelsBrandHeaderInterceptor>(),
        targetApiKeyInterceptorFactory = scope.get<TargetApiKeyInterceptorFactory>(),
        okHttpClientBuilderFactory = scope.get<OkHttpClientBuilderFactory>()
    )
}
