/*
 * Holds six shared composable lambdas, each created once per object and reused, that build
 * VideoDestinationToolbar content and a toolbar preview. lambda-1 and lambda-2 emit no UI of their
 * own. lambda-3 draws a tinted Share icon, lambda-4 wraps it in an IconButton, and lambda-5 shows
 * a "Text" label. lambda-6 places lambda-4 and lambda-5 into a toolbar whose background and icon
 * tint both come from LocalVideoDestinationColors, so it must run where that local has the
 * intended value. Every lambda either draws inside an optional trace section or skips to its group
 * end.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

@OptIn(InternalComposeApi::class)
@Suppress("UnusedReceiverParameter", "UNCHECKED_CAST")
internal object `ComposableSingletons$VideoDestinationToolbarKt` {
    /**
     * Row content whose body only opens and closes a trace section, so any slot given this lambda
     * stays empty.
     */
    internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        575471115,
        false
    ) { scope: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    575471115,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-1.<anonymous> (VideoDestinationToolbar.kt:31)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>
    /**
     * Like lambda-1, this row lambda draws nothing. Only the trace label differs.
     */
    internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1341118687,
        false
    ) { scope: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1341118687,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-2.<anonymous> (VideoDestinationToolbar.kt:32)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>
    /**
     * Content for the icon button in lambda-4. It has no parameters, so it uses the shorter 0b1011
     * mask.
     */
    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-328340345, false) {
            composer: Composer,
            changed: Int
        ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-328340345, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-3.<anonymous> (VideoDestinationToolbar.kt:84)")
            }
            // The tint is read from LocalVideoDestinationColors through composer.consume, so it
            // follows whichever value of that local is current where the lambda runs. The content
            // description "Share" is set for accessibility.
            Icon(Icons.Default.Share, "Share", null, composer.consume(LocalVideoDestinationColors).toolbarIconTint, composer, 48, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    /**
     * Row content that puts the Share icon inside a button.
     */
    internal val `lambda-4`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1461320234,
        false
    ) { scope: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1461320234,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-4.<anonymous> (VideoDestinationToolbar.kt:83)"
                )
            }
            // The click handler is empty, so pressing the button has no effect. lambda-3 is
            // referenced through the object, which keeps one icon instance for every caller.
            IconButton({  }, null, false, null, null, `ComposableSingletons$VideoDestinationToolbarKt`.`lambda-3`, composer, 196614, 30)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>
    /**
     * Row content with a single label, used as a slot in lambda-6.
     */
    internal val `lambda-5`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1034050505,
        false
    ) { scope: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1034050505,
                    changed,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-5.<anonymous> (VideoDestinationToolbar.kt:94)"
                )
            }
            // Shows the fixed string "Text" with default styling.
            Text("Text", composer, 6, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>
    /**
     * A complete toolbar preview that combines the button from lambda-4 with the label from
     * lambda-5.
     */
    internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(-219128057, false) {
            composer: Composer,
            changed: Int
        ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-219128057, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.ComposableSingletons\$VideoDestinationToolbarKt.lambda-6.<anonymous> (VideoDestinationToolbar.kt:79)")
            }
            // The background colour comes from the same LocalVideoDestinationColors as the icon
            // tint, so the toolbar and its icon change together. The callback is empty, and one
            // parameter is null.
            VideoDestinationToolbar(Modifier.background(composer.consume(LocalVideoDestinationColors).toolbarBackground), {  }, null, `ComposableSingletons$VideoDestinationToolbarKt`.`lambda-4`, `ComposableSingletons$VideoDestinationToolbarKt`.`lambda-5`, composer, 27696, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When nothing has changed, the whole toolbar group is skipped and its previous output
            // is kept.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
