package nl.garnolin.mcdpg.amalia.sdk.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Amalia Koin qualifiers
 * Annotates Koin types with qualifiers used while resolving under the Amalia SDK
 *
 */
internal object AmaliaKoinQualifiers {

    /**
     * Qualifier for a ProcessLifecycleOwner instance
     */
    val appProcessLifecyleOwner = name("appProcessLifecyleOwner")

    /**
     * Qualifier for a main Looper instance
     */
    val mainLooper = name("mainLooper")

    /**
     * Qualifier for a Dispatchers.MAIN dispatcher ([CoroutineDispatcher]) instance
     */
    val mainDispatcher = name("mainDispatcher")

    /**
     * Qualifier for a Dispatchers.IO dispatcher ([CoroutineDispatcher]) instance
     */
    val ioDispatcher = name("ioDispatcher")

    /**
     * Qualifier for a [kotlinx.serialization.json.Json] instance to be used from modules to parse content json (from media calls)
     */
    val mcLenientJson = name("mcLenientJson")

    /**
     * Qualifier for a [kotlinx.serialization.json.Json] instance to be used from modules to parse game json (from game assets)
     */
    val jsGamePolymorphicJson = name("jsGameLenientJson")

    /**
     * Qualifier for the HTTP client instance of the external tracking module.
     */
    val externalTrackingHttpClient = name("externalTrackingHttpClient")

    /**
     *  Qualifier for an HTTP client Used by the world module
     */
    val mcWorldHttpClient: StringQualifier = name("mcWorldHttpClient")

    /**
     * Qualifier for an HTTP client Used by the MC games module
     */
    val mcGamesHttpClient: StringQualifier = name("mcGamesHttpClient")

    /**
     * Qualifier for an HTTP client Used by the McVideos module
     */
    val mcVideosHttpClient: StringQualifier = name("mcVideosHttpClient")

    /**
     * Qualifier for an HTTP client Used by the BFF calls module
     */
    val bffHttpClient: StringQualifier = name("bffHttpClient")

    /**
     * Returns a named [StringQualifier]
     *
     * @param qualifier The name of the qualifier
     * @return The [StringQualifier] instance
     */
    private fun name(qualifier: String) = named("Amalia-${qualifier}")
}
