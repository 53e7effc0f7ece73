package nl.garnolin.mcdpg.amalia.audio

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import org.koin.core.Koin

/** The installed SDK's Koin; its mcWorld back end is the foundation's stand-in from the app's start (stubs.server.Backends). */
internal fun useTheAudioStandIn(): Koin = AmaliaKoinContext.instance.requireKoin("test")

/** Taps the activity's composable that is, or holds, the one described as [description]. */
internal fun Activity.tap(description: String) {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    fun SemanticsNode.isDescribed() = all().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    window.decorView.allViews.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
        .last { SemanticsActions.OnClick in it.config && it.isDescribed() }.config[SemanticsActions.OnClick].action!!.invoke()
}
