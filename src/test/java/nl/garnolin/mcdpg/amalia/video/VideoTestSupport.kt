package nl.garnolin.mcdpg.amalia.video

import android.os.Looper
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import stubs.server.video.VideoServer

/** Points the media SDK's mcWorld client, as the app's Amalia install built it, at the video stand-in. */
internal fun useTheVideoStandIn(koin: Koin) {
    val base = VideoServer.start()
    koin.loadModules(
        listOf(
            module {
                single(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
                    val lenient = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
                    AmaliaHttpClient(get<AmaliaKtorClientFactory>().createClient { json(lenient) }, base, get())
                }
            },
        ),
        allowOverride = true,
    )
}

/** Runs the main looper until [read] gives a value; the requests run on other threads. */
internal fun <T : Any> await(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
