/*
 * Holds two shared composable item bodies for the show page: one shows the loading indicator, the
 * other adds an empty spacer sized by the platform spacing modifier. Each is built once as a
 * singleton lambda with a fixed key. Each runs the same steps: a skip check, an optional trace
 * start, the emit, then an optional trace end.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import k0.w1_2

import m0.o_2

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.common.LoadingIndicator

internal object `ComposableSingletons$ShowPageContentKt` {
    // Loading indicator item
    internal val `lambda-1`: (o_2, Composer, Int) -> Unit = composableLambdaInstance(-1952302602, false) { scope: o_2, composer: Composer, changed: Int ->
        if ((changed and 81) == 16 && composer.skipping) {
            // Skips only when the masked flags equal 16 and the composer allows skipping. For
            // example, changed = 16 gives 16 and 81 = 16, so it may skip, while changed = 17 keeps
            // the low bit and forces the body to run.
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(-1952302602, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.feature.show.ComposableSingletons\$ShowPageContentKt.lambda-1.<anonymous> " +
                        "(ShowPageContent.kt:97)")
            }
            // The scope receiver is not read, so the indicator is emitted the same way in any
            // item.
            LoadingIndicator(composer, 0)
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (o_2, Composer, Int) -> Unit

    // Bottom spacer item sized by the platform spacing
    internal val `lambda-2`: (o_2, Composer, Int) -> Unit = composableLambdaInstance(1476263264, false) { scope: o_2, composer: Composer, changed: Int ->
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if(isTraceInProgress()) {
                traceEventStart(1476263264, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.feature.show.ComposableSingletons\$ShowPageContentKt.lambda-2.<anonymous> " +
                        "(ShowPageContent.kt:105)")
            }
            // Spacer draws nothing; its size comes only from the platform spacing modifier, passed
            // through w1_2.a.
            Spacer(w1_2.a(Modifier.amaliaPlatformSpacing()), composer, 0)
            if(isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (o_2, Composer, Int) -> Unit
}
