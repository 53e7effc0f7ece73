/*
 * Holds one composable lambda for a lazy-list item that draws a 10 dp tall Spacer as a vertical
 * gap, and the object field keeps a single instance for reuse. Each run either draws the Spacer
 * between optional trace markers or skips to the end of its group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$PodcastAlbumSectionKt` {
    /**
     * The LazyItemScope receiver goes unused, and only the composer and the change flags steer the
     * body.
     */
    internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1038882020, false) { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
        // Skips recomposition when nothing changed and the composer allows skipping
        if (`$changed` and 81 != 16 || !`$composer`.skipping) {
            // Trace start and end are each guarded by the same check, so when tracing is on a span
            // wraps just the Spacer call.
            if (isTraceInProgress()) {
                traceEventStart(-1038882020, `$changed`, -1,
                        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.ComposableSingletons\$PodcastAlbumSectionKt.lambda-1.<anonymous> (PodcastAlbumSection.kt:58)")
            }
            Spacer(Modifier.height(10.dp), `$composer`, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
}
