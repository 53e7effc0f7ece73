/*
 * Holds five shared composable lambdas, each built once per object and reused, that supply content
 * for fade-in app bar previews. They provide a 120 dp spacer and a repeated "Yoo" label for lazy
 * list items, a "Toolbar" title, a VideoDestinationToolbar that shows that title, and a full-width
 * TagCarousel fed with mock tags and a no-op callback. Each lambda checks its changed bits against
 * the composer's skipping state, then either draws inside an optional trace section or calls
 * skipToGroupEnd to keep its previous output. lambda-4 reads lambda-3 through the object, so both
 * use the same instance.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.video.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

@Suppress("UnusedReceiverParameter", "UNCHECKED_CAST")
internal object `ComposableSingletons$VideoDestinationFadeInAppBarKt` {
    /**
     * A single lazy item with no index, used as a fixed-width gap.
     */
    internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -632352145,
        false
    ) { scope: LazyItemScope, composer: Composer, changed: Int ->
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632352145,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-1.<anonymous> (VideoDestinationFadeInAppBar.kt:152)"
                )
            }
            // The spacer reserves 120 dp of width and draws nothing.
            Spacer(Modifier.width(120.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * The index parameter is accepted but never read, so every item drawn from this lambda looks
     * the same.
     */
    internal val `lambda-2`: Function4<LazyItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(
        -1888394120,
        false
    ) { scope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
        if (changed and 0b1010000001 != 0b0010000000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1888394120,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-2.<anonymous> (VideoDestinationFadeInAppBar.kt:155)"
                )
            }
            // Each item is a 50 dp wide "Yoo" label coloured with AmaliaColors.black.
            Text("Yoo", Modifier.width(50.dp), AmaliaColors.black, composer, 54, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function4<LazyItemScope, Int, Composer, Int, Unit>
    /**
     * Row content that lambda-4 passes into the toolbar as a slot.
     */
    internal val `lambda-3`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1732010993,
        false
    ) { scope: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1732010993,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-3.<anonymous> (VideoDestinationFadeInAppBar.kt:168)"
                )
            }
            // The row holds a single plain "Toolbar" label.
            Text("Toolbar", composer, 6, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>
    internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(38919343, false) {
            composer: Composer,
            changed: Int
        ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(38919343, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-4.<anonymous> (VideoDestinationFadeInAppBar.kt:165)")
            }
            // Passes null for three parameters and an empty lambda for the callback, so tapping it
            // does nothing. lambda-3 fills the content slot with the "Toolbar" label.
            VideoDestinationToolbar(
                null,
                {  },
                null,
                null,
                `ComposableSingletons$VideoDestinationFadeInAppBarKt`.`lambda-3`,
                composer,
                24624,
                13
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(-472092816, false) {
            composer: Composer,
            changed: Int
        ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-472092816, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationFadeInAppBarKt.lambda-5.<anonymous> (VideoDestinationFadeInAppBar.kt:171)")
            }
            // Shows VideoCommonMockData.tags across the full width, and a tag tap runs an empty
            // callback.
            TagCarousel(VideoCommonMockData.tags, {  }, Modifier.fillMaxWidth(), composer, 440, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
