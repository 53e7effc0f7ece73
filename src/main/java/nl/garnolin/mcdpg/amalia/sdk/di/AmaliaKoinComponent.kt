package nl.garnolin.mcdpg.amalia.sdk.di

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule

import org.koin.core.Koin

import org.koin.core.component.KoinComponent

import org.koin.core.parameter.ParametersDefinition

import org.koin.mp.KoinPlatformTools

/**
 * Amalia koin component
 *
 * @property koin The Koin instance of the Amalia koin application
 */
interface AmaliaKoinComponent : KoinComponent {
    /**
     * Resolves through the Amalia context instead of global Koin, and throws until that context is
     * started.
     */
    override fun getKoin(): Koin =
        AmaliaKoinApplicationProvider.require().koin
}

/**
 * Injects an [AmaliaModule] with the specified type [T] and stores into a [Lazy] delegate
 *
 * @param T generic type
 * @param mode the [LazyThreadSafetyMode] to be used by the [Lazy] delegate. Default is Koin's default lazy mode
 * @param parameters the [ParametersDefinition] passed to the create method for type [T]. Default is null
 * @return type [T] instance
 */
internal inline fun <reified T : AmaliaModule<*>> AmaliaKoinComponent.injectAmaliaModule(
    mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
    noinline parameters: ParametersDefinition? = null,
) = lazy(mode) {
    // Lookup is deferred until first access, so the context only has to be started by then. The
    // qualifier must match the one the module was registered under.
    getKoin().get<T>(qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>(), parameters = parameters)
}
