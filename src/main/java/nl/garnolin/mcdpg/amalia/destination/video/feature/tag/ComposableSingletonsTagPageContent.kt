/*
 * Keeps two composable lambdas as single shared instances. Each takes a LazyItemScope, a Composer
 * and a flags integer, so it can be passed as lazy-list item content. Each one first checks
 * whether it can skip its work, then wraps its single UI call between optional trace start and end
 * events.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import k0.w1
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.common.LoadingIndicator

/**
 * Holds the composable lambdas used by the tag page content as singletons.
 *
 * - [lambda-1]: a spacer item using the platform spacing modifier.
 * - [lambda-2]: an item showing a [LoadingIndicator].
 */
internal object `ComposableSingletons$TagPageContentKt` {
    /**
     * List item rendering a [Spacer] with platform spacing.
     */
    @JvmField
    val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -169915062,
            false,
        ) { scope: LazyItemScope, it: Composer, flags: Int ->
            if (flags and 0x51 == 16 && it.skipping) {
                // Skips only when the flags masked with 0x51 equal 16 and the composer reports
                // skipping. For example, flags 16 skips, while flags 17 gives 17 and renders
                // again.
                it.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -169915062,
                    flags,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.feature.tag.ComposableSingletons\$TagPageContentKt.lambda-1.<anonymous> (TagPageContent.kt:92)",
                )
            }
            // The modifier from amaliaPlatformSpacing goes through w1.a before it reaches the
            // Spacer, and the trailing 0 is the flags value passed to the Spacer.
            Spacer(
                w1.a(Modifier.amaliaPlatformSpacing()),
                it,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * List item rendering a [LoadingIndicator].
     */
    @JvmField
    val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1215304060,
            false,
        ) { scope: LazyItemScope, it: Composer, flags: Int ->
            if (flags and 0x51 == 16 && it.skipping) {
                it.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    1215304060,
                    flags,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.feature.tag.ComposableSingletons\$TagPageContentKt.lambda-2.<anonymous> (TagPageContent.kt:133)",
                )
            }
            // Passes flags 0 along with the composer, so LoadingIndicator gets no change
            // information from this item.
            LoadingIndicator(it, 0)
            if (isTraceInProgress()) {
                // The end event is emitted under the same trace check as the start, which keeps
                // each start event paired with one end event.
                traceEventEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
}
