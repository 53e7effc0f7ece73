/*
 * Wires the network layer into Koin. The registered AmaliaNetworkModule, the EnvironmentProvider
 * and one lenient Json are singletons. Client builders and interceptors are factories that make a
 * new instance per lookup. Two qualified HTTP clients are built from these: one for MyChannels
 * World and one for advertising.
 */
package nl.garnolin.mcdpg.amalia.network.di

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.R
import nl.garnolin.mcdpg.amalia.network.serialization.MyChannelsJsonSerialFormatFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val networkModule = module {
    // require throws when no AmaliaNetworkModule was registered, so the first lookup of this
    // binding fails then.
    single { get<AmaliaModuleRegistry>().require<AmaliaNetworkModule>() }
    single { EnvironmentProvider(androidContext(), get()) }
    // Both clients get this one lenient Json through its qualifier.
    single(AmaliaKoinQualifierNetwork.apiLenientJson) { MyChannelsJsonSerialFormatFactory().getLenientJson() }
    factory { OkHttpClientBuilderFactory(get(), get()) }
    factory { AmaliaKtorClientFactory(get()) }
    factory { MyChannelsBrandHeaderInterceptor(get()) }
    // Reads the key from the app's string resource on each lookup.
    factory { TargetApiKeyInterceptorFactory(androidContext().getString(R.string.mcdpg_network_advertising_api_key)) }
    single(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
        // Only the client is kept. The provider is built once, with the qualified Json and four
        // dependencies resolved by type.
        MyChannelsWorldHttpClientProvider(get(), get(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get(), get()).httpClient
    }
    single(AmaliaKoinQualifierNetwork.adHttpClient) {
        val lenientJson = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        // Installs the lenient Json into the new Ktor client and points it at the advertising base
        // URL.
        AmaliaHttpClient(get<AmaliaKtorClientFactory>().createClient { json(lenientJson) }, get<EnvironmentProvider>().advertising, get())
    }
}

val networkModules: List<Module> = listOf(networkModule)
