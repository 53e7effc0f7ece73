/*
 * Builds the browser entries for the home video bar preview by turning every Boolean from
 * BooleanPreviewProvider into its own ShowkaseBrowserComponent, collected eagerly by toList. All
 * entries share the group, name and empty description, but each id ends in an underscore plus its
 * index, so a provider with two values yields ids ending _0 and _1.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the preview parameter provider.
public val nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoBar:
    List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
    ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.common.tile_null_DefaultGroup_PreviewHomeVideoBar_0_null" + "_" + index,
    "Default Group",
    "PreviewHomeVideoBar",
    "",
    composableLambdaInstance(
    /* key = */ -2048524018,
    /* tracked = */ true
    ) { composer: Composer, changed: Int ->
    if (changed and 0b1011 == 2 && composer.skipping) {
        // Same skip rule as the shared preview lambdas: masked changed bits equal to 2 together
        // with a skipping composer skip the call.
        composer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) traceEventStart(-2048524018, changed, -1,
            "nl.garnolin.mcdpg.amalia.destination.video.common.tile.nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoBar.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoBar.kt:22)")
        // Passes the previewParam captured for this entry; this lambda captures a value and is
        // created tracked, unlike the shared ones in ComposableSingletons.
        nl.garnolin.mcdpg.amalia.destination.video.common.tile.PreviewHomeVideoBar(previewParam, composer, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
    } as (Composer, Int) -> Unit,
    null,
    false,
    )
    }.toList()
