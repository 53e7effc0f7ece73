/*
 * Declares the SDK's Koin bindings and collects them into one list for loading at startup. Most
 * entries are singletons that hand out existing process-wide instances, such as the registry,
 * cache, main looper and dispatchers.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.logging.Logger
import nl.garnolin.mcdpg.amalia.sdk.logging.LoggerAndroid
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module
import version.SdkVersion

private val looperModule = module {
    val mainLooper = AmaliaKoinQualifiers.mainLooper
    single<Looper>(mainLooper) { Looper.getMainLooper() }
}

private val dispatchersModule = module {
    val mainDispatcher = AmaliaKoinQualifiers.mainDispatcher
    // Both dispatchers share the CoroutineDispatcher type, so the qualifier is what tells them
    // apart at injection.
    single<CoroutineDispatcher>(mainDispatcher) { Dispatchers.Main }

    val ioDispatcher = AmaliaKoinQualifiers.ioDispatcher
    single<CoroutineDispatcher>(ioDispatcher) { Dispatchers.IO }
}

private val registryModule = module {
    single<AmaliaSdkRegistry> { AmaliaSdkRegistry.getInstance() }
    // Settings and the module registry are read from the registry instance on first request, then
    // kept by single.
    single<AmaliaSdkSettings> { AmaliaSdkRegistry.getInstance().settings }
    single<AmaliaModuleRegistry> { AmaliaSdkRegistry.getInstance().moduleRegistry }
}

private val versionModule = module {
    // SdkVersion is bound as the object itself.
    single<SdkVersion> { SdkVersion }
}

private val loggerModule = module {
    single<Logger> { LoggerAndroid() }
}

private val cacheModule = module {
    single<Cache> { Cache.getInstance() }
}

private val deviceModule = module {
    factory<AmaliaDeviceIdGenerator> { AmaliaDeviceIdGenerator() }
    // Each get() resolves a constructor argument by its type when the provider is first requested,
    // so the binding for that type must be loaded too.
    single<AmaliaDeviceIdProvider> { AmaliaDeviceIdProvider(get(), get()) }
}

/**
 * List of Koin modules defined for the Amalia SDK.
 */
val sdkModules: List<Module> = listOf(
    looperModule,
    dispatchersModule,
    registryModule,
    loggerModule,
    cacheModule,
    deviceModule,
    versionModule
)
