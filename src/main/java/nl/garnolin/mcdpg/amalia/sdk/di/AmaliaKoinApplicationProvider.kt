package nl.garnolin.mcdpg.amalia.sdk.di

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

import org.koin.core.KoinApplication

/**
 * Amalia koin application provider
 * Last resort provider for centralized access to koinApplication
 */
internal object AmaliaKoinApplicationProvider {

    /**
     * Returns a nullable [KoinApplication]
     *
     * @return The nullable koin application
     */
    fun get(): KoinApplication? = AmaliaKoinContext.instance.koinApplication

    /**
     * Returns a non nullable [KoinApplication]
     *
     * @return The non nullable [KoinApplication]
     * @throws AmaliaIllegalStateException if the koin application is null
     */
    fun require(): KoinApplication =
        get() ?: throw AmaliaIllegalStateException("AmaliaKoinContext is not started")
}
