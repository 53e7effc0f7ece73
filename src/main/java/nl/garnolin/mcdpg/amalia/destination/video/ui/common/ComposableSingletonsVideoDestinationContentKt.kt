/*
 * Holds two composable lambdas as shared singleton instances kept in one object. The first accepts
 * a video player widget and composes nothing. The second is lazy-list item content that composes a
 * spaced element unless the composer lets it skip.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import k0.n0_2
import k0.v0_2
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.VideoWidgetData

@Suppress("ktlint:standard:backing-property-naming")
internal object `ComposableSingletons$VideoDestinationContentKt` {
    /**
     * Ignores all three arguments, so invoking it with any widget emits no UI.
     */
    internal val lambda_1: Function3<VideoWidgetData.FixedWidget.VideoPlayerWidget, Composer, Int, Unit> =
        @Suppress("ktlint:compose:parameter-naming")
        composableLambdaInstance(
            1887301939,
            false,
        ) { _: VideoWidgetData.FixedWidget.VideoPlayerWidget, _: Composer, _: Int -> }

    /**
     * The item scope is never read; only the composer and the change flags decide what happens.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        @Suppress("ktlint:compose:parameter-naming")
        composableLambdaInstance(
            1237862185,
            false,
        ) { itemScope: LazyItemScope, composer: Composer, changed: Int ->
            // Skip recomposition when nothing changed
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Passes the platform-spacing modifier through v0_2.b and gives the result to
                // n0_2.a with the current composer and 0 as the last argument.
                n0_2.a(v0_2.b(Modifier.amaliaPlatformSpacing()), composer, 0)
            }
        }
}
