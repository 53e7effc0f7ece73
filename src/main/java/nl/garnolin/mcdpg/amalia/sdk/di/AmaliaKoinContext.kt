package nl.garnolin.mcdpg.amalia.sdk.di

import android.content.Context

import org.koin.android.ext.koin.androidContext

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule

import org.koin.core.Koin
import org.koin.core.KoinApplication

import org.koin.dsl.koinApplication

import org.koin.core.logger.Logger

import org.koin.core.module.Module

import org.koin.core.parameter.ParametersDefinition

import org.koin.core.qualifier.Qualifier

/**
 * Amalia koin context
 * Responsible for centralized management of all Amalia koin instances
 */
class AmaliaKoinContext private constructor() {

    /**
     * The [KoinApplication] instance
     */
    var koinApplication: KoinApplication? = null
        /**
         * Assigned only in start and never cleared, so once it is non-null it stays non-null.
         */
        private set

    /**
     * Get an instance of type [T] from Koin
     *
     * @param T Generic type
     * @param qualifier Qualifier of the instance
     * @param parameters Parameters
     * @return The instance [T]
     * @throws AmaliaIllegalStateException if the koin context is not started
     */
    inline fun <reified T : Any> get(
        qualifier: Qualifier? = null,
        noinline parameters: ParametersDefinition? = null,
    ): T = requireKoin("Inject koin instances").get(qualifier = qualifier, parameters = parameters)

    /**
     * Get an [AmaliaModule] from the Amalia Koin context
     *
     * @param parameters Parameters
     * @return The [AmaliaModule] instance
     * @throws AmaliaIllegalStateException if the koin context is not started
     */
    inline fun <reified T : AmaliaModule<*>> getAmaliaModule(
        noinline parameters: ParametersDefinition? = null,
    ): T = requireKoin("Inject koin instances").get(
        qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>(),
        parameters = parameters
    )

    /**
     * Load a list of koin modules
     *
     * @param modules The modules that have to be loaded
     * @throws AmaliaIllegalStateException if the koin context is not started
     */
    fun load(modules: List<Module>) {
        // Modules can only be loaded after start, and an earlier call throws instead of queueing
        // them.
        requireKoin("Load modules").loadModules(modules = modules)
    }

    /**
     * Returns the non-nullable [Koin] instance
     *
     * @param purpose the purpose of the koin instance
     * @return The non-nullable koin instance
     * @throws AmaliaIllegalStateException if the koinApplication is not started
     */
    fun requireKoin(purpose: String): Koin {
        // The purpose only shapes the message, for example "It must be started before: Load
        // modules".
        return koinApplication?.koin ?: throw AmaliaIllegalStateException(
            "AmaliaKoinContext has not been started. It must be started before: $purpose"
        )
    }

    /**
     * Run [block] on the started [Koin] instance
     */
    fun <T> withKoin(block: Koin.() -> T): T = requireKoin("Inject koin instances").block()

    /**
     * Start the koin application context
     *
     * @param context The android [Context]
     * @param logger The koin [Logger]
     * @throws AmaliaIllegalStateException if the koin context has already been started
     */
    fun start(context: Context, logger: Logger) {
        // A second start throws instead of replacing the application, which would discard modules
        // already loaded.
        if (koinApplication != null) {
            throw AmaliaIllegalStateException("AmaliaKoinWrapper has already been started")
        }
        koinApplication = koinApplication {
            // The application context is held so the container never keeps an Activity or other
            // short-lived context alive.
            androidContext(context.applicationContext)
            logger(logger)
        }
    }

    companion object {

        /**
         * Volatile makes a published instance visible to the first read in instance, which happens
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: AmaliaKoinContext? = null

        /**
         * Get the instance of the [AmaliaKoinContext]
         *
         * @return The [AmaliaKoinContext] instance
         */
        val instance: AmaliaKoinContext
            get() = INSTANCE
                ?: synchronized(this) {
                    // The second check inside the lock stops two threads that both read null from
                    // creating two contexts.
                    INSTANCE
                        ?: AmaliaKoinContext().also { INSTANCE = it }
                }

        @JvmName("obtainInstance")
        fun getInstance(): AmaliaKoinContext = instance
    }
}
