/*
 * Builds one Retrofit instance per backend, each with its own OkHttp client, a base URL from
 * environmentProvider and a Gson converter over the shared AmaliaGson.gson. Every Retrofit
 * instance and API service is created lazily, so a backend's client is built only when its public
 * service property is first read. Kotlin's default lazy is synchronized, so concurrent first reads
 * still build it once. The mcWorld client adds a brand header interceptor and an X-Ray header
 * interceptor, and the target client adds an interceptor from targetApiKeyInterceptorFactory. The
 * omny client uses the default builder unchanged.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.client

import nl.garnolin.mcdpg.amalia.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.TargetApi
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.interceptor.XRayHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.util.xray.XRayTraceIdFactory
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public class RetrofitFactory(
    private val environmentProvider: EnvironmentProvider,
    // region Interceptor
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    private val targetApiKeyInterceptorFactory: TargetApiKeyInterceptorFactory,
    // endregion
    private val okHttpClientBuilderFactory: OkHttpClientBuilderFactory,
) : AmaliaKoinComponent {
    private val mcWorldRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {
                    addInterceptor(myChannelsBrandHeaderInterceptor)
                    // A new XRayTraceIdFactory is made for this client alone and is not shared
                    // with the other backends.
                    addInterceptor(XRayHeaderInterceptor(XRayTraceIdFactory()))
                },
            )
            .baseUrl(environmentProvider.mcWorld)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    public val mcWorld: McWorldApi by lazy {
        // Creating the service forces mcWorldRetrofit, and with it the OkHttp client, on first
        // access.
        mcWorldRetrofit.create(McWorldApi::class.java)
    }

    private val targetRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {
                    // create() runs only once, when targetRetrofit is first built, so one
                    // interceptor instance serves every target request.
                    addInterceptor(targetApiKeyInterceptorFactory.create())
                },
            )
            .baseUrl(environmentProvider.advertising)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    public val target: TargetApi by lazy {
        targetRetrofit.create(TargetApi::class.java)
    }

    private val omnyRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClientBuilderFactory.buildDefault())
            .baseUrl(environmentProvider.omny)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    public val omny: OmnyStudioApi by lazy {
        omnyRetrofit.create(OmnyStudioApi::class.java)
    }
}
