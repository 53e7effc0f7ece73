/*
 * Registers the PreviewHomeVideoBar preview with the Showkase browser under Default Group, with
 * one entry for each value that BooleanPreviewProvider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * mapIndexed adds each value's position to the key so the entries stay distinct. For example, the
 * first key ends in _0_null_0 and the second in _0_null_1.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewHomeVideoBar: List<ShowkaseBrowserComponent> = BooleanPreviewProvider()
    .values
    .iterator()
    .asSequence()
    .mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewHomeVideoBar_0_null_$index",
            group = "Default Group",
            componentName = "PreviewHomeVideoBar",
            componentKDoc = "",
            component = @Composable {
                // The value captured for this entry is passed straight to the preview, so each
                // entry renders one variant.
                PreviewHomeVideoBar(previewParam)
            },
            isDefaultStyle = false,
        )
    }.toList()
