package nl.garnolin.mcdpg.amalia.audio

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import be.pellatix.advertising.SdkEndpoints
import nl.garnolin.mcdpg.amalia.di.AmaliaRepositoryDefinition
import nl.garnolin.mcdpg.amalia.di.RetrofitFactoryDefinition
import nl.garnolin.mcdpg.amalia.network.client.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.server.amaliafoundation.AmaliaFoundationServer

/** Points the media SDK's mcWorld back end at the foundation's stand-in and gives the installed SDK's Koin. */
internal fun useTheAudioStandIn(): Koin {
    RuntimeEnvironment.getApplication().getSharedPreferences(SdkEndpoints.PREFERENCES, 0).edit()
        .putString("mcdpg_network_mc_world_url", AmaliaFoundationServer.start()).commit()
    val koin = AmaliaKoinContext.instance.requireKoin("test")
    // The install built the mcWorld clients before the setting above, so they are built again.
    koin.loadModules(
        listOf(
            module {
                single { RetrofitFactoryDefinition(this, it) }
                single { AmaliaRepositoryDefinition(this, it) }
                single(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
                    MyChannelsWorldHttpClientProvider(get(), get(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get(), get()).httpClient
                }
            },
        ),
        allowOverride = true,
    )
    return koin
}

/** Taps the activity's composable that is, or holds, the one described as [description]. */
internal fun Activity.tap(description: String) {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    fun SemanticsNode.isDescribed() = all().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    window.decorView.allViews.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
        .last { SemanticsActions.OnClick in it.config && it.isDescribed() }.config[SemanticsActions.OnClick].action!!.invoke()
}
