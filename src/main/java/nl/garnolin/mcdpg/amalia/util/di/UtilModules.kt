/*
 * Declares the Koin definitions for utility services and exposes them as a list for module
 * loading. A single definition yields one shared instance for the graph, while a factory
 * definition builds a new instance on each injection. Constructor arguments come from get() calls,
 * so those types and the qualified dispatchers must also be registered in the same Koin graph.
 */
package nl.garnolin.mcdpg.amalia.util.di

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.util.delay.CancelableActionsQueue
import nl.garnolin.mcdpg.amalia.util.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.intent.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import nl.garnolin.mcdpg.amalia.util.systemui.SystemUiVisibilityManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val utilModule = module {
    // Injection sites must use the same qualifier to receive this owner, which tracks the whole
    // app process rather than one activity.
    single<LifecycleOwner>(qualifier = AmaliaKoinQualifiers.appProcessLifecyleOwner) { ProcessLifecycleOwner.get() }
    factory { AmaliaAndroidDeviceSecureIdProvider(get()) }
    single { HardwareInfo(get()) }
    factory {
        // Both dispatchers are looked up by qualifier, so a missing main or io dispatcher
        // definition fails when this factory resolves.
        CancelableActionsQueue.Factory(
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifiers.ioDispatcher)
        )
    }
    factory { ShareIntentRouter() }
    // Qualified, so a plain Looper request does not resolve to this definition.
    single(AmaliaKoinQualifierUtilPlatform.mainLooper) { Looper.getMainLooper() }
    // androidContext() requires Koin to have been started with an Android context, or resolution
    // throws.
    single { AmaliaCacheDataStore.getInstance(androidContext()) }
    factory { AmaliaOneTimeUseCase(get()) }
    factory { BrowserIntentRouter() }
    factory {
        SystemUiVisibilityManager(
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher)
        )
    }
}

/**
 * Built once, so each call to getUtilModules returns the same list instance.
 */
private val utilModules = listOf(utilModule)

fun getUtilModules() = utilModules
