/*
 * Wires the SDK's config path by hand: network module, Retrofit factory, repository, store and
 * fetcher. An interceptor sends every request to a local server. One fetch runs, and the test
 * waits for the store's listener to report. It checks the reported config and error. It also
 * checks that a new store over the same cache reads the config back after init().
 */
package nl.garnolin.mcdpg.amalia.core

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.monitoring.stub.AmaliaStubMonitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.amaliafoundation.AmaliaFoundationServer

/**
 * The plain Application keeps the app's own startup out; every object the fetch needs is built in
 * the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaConfigFetchTest {

    @Test
    fun remoteConfigIsFetchedStoredAndReported() {
        val server = AmaliaFoundationServer.start().toHttpUrl()
        // The host's network interceptors point the SDK's clients at the stand-in server.
        val toServer = Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        val context = RuntimeEnvironment.getApplication()
        // A single Cache instance backs the device id provider and both config stores, which is
        // what lets the second store read the first one's copy.
        val cache = Cache.getInstance().apply { init(context) }
        val settings = AmaliaSdkSettings(brand = "hln")
        val network = AmaliaNetworkModule(networkInterceptors = listOf(toServer))
        val retrofit = RetrofitFactory(
            EnvironmentProvider(context, network), MyChannelsBrandHeaderInterceptor(settings),
            TargetApiKeyInterceptorFactory(""), OkHttpClientBuilderFactory(settings, network),
        )
        val repository = AmaliaRepository(Dispatchers.IO, retrofit, AmaliaDeviceIdProvider(cache, AmaliaDeviceIdGenerator()), AmaliaStubMonitor())
        val store = AmaliaConfigStore(cache)
        var reported: Pair<AmaliaConfig, AmaliaException?>? = null
        // The listener stores the config and the error as one pair; a null pair means nothing has
        // been reported yet.
        store.addConfigListener { config, error -> reported = config to error }

        // Under Robolectric, work posted to Dispatchers.Main waits on the main looper, so the loop
        // below idles it while waiting for the report.
        AmaliaConfigFetcher(Dispatchers.IO, Dispatchers.Main, repository, store).fetch()
        // Polls every 20 ms for up to 30 s. If nothing is reported by then, the !! below throws a
        // NullPointerException.
        val deadline = System.currentTimeMillis() + 30_000
        while (reported == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("1"), reported!!.first.adTagRequiredPurposes)
        // A null second element means the fetch reported no AmaliaException with this config.
        assertNull(reported!!.second)
        // The next start reads the stored copy before it fetches again.
        assertEquals(listOf("1"), AmaliaConfigStore(cache).apply { init() }.config.adTagRequiredPurposes)
    }
}
