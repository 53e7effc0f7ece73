package nl.garnolin.mcdpg.amalia.video

import android.app.Activity
import android.os.Looper
import androidx.core.view.allViews
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The texts the activity's composables show now, read from their semantics. */
internal fun Activity.shownTexts(): List<String> {
    fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
    return window.decorView.allViews.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.texts() }.toList()
}
