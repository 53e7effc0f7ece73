package nl.garnolin.mcdpg.amalia.network.client

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class OkHttpClientBuilderFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val module: AmaliaNetworkModule,
) {
    /**
     * Factory function to create a [OkHttpClient] with default basic configuration for Amalia SDK projects.
     * @param configure Optional configuration block, which can be used to configure
     * the client builder prior to building it.
     */
    fun buildDefault(configure: OkHttpClient.Builder.() -> Unit = {}): OkHttpClient {
        // Module interceptors run first, configure can still override both 120-second timeouts,
        // and logging is added last so it records requests as changed by earlier interceptors.
        return OkHttpClient
            .Builder()
            .applyNetworkInterceptors()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply(configure)
            .applyLoggingInterceptor()
            .build()
    }

    private fun OkHttpClient.Builder.applyLoggingInterceptor(): OkHttpClient.Builder {
        // Only in debug, and at BODY level it logs full request and response bodies.
        if (sdkSettings.debug) {
            addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                },
            )
        }
        return this
    }

    private fun OkHttpClient.Builder.applyNetworkInterceptors(): OkHttpClient.Builder {
        // These are added as application interceptors with addInterceptor, in list order.
        module.networkInterceptors.forEach { addInterceptor(it) }
        return this
    }

    private companion object {
        const val CONNECT_TIMEOUT_SECONDS = 120L
        const val READ_TIMEOUT_SECONDS = 120L
    }
}
