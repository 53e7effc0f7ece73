/*
 * Registers the PreviewVideoSquare preview with the Showkase browser under Default Group, with one
 * entry for each value from BooleanPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The provider's values become a list of entries. The index appended to each key keeps them apart,
 * for example _0_null_0 for the first and _0_null_1 for the second.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoSquare: List<ShowkaseBrowserComponent> = BooleanPreviewProvider()
    .values
    .iterator()
    .asSequence()
    .mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoSquare_0_null_$index",
            group = "Default Group",
            componentName = "PreviewVideoSquare",
            componentKDoc = "",
            component = @Composable {
                // Each entry passes its own captured value, so each entry shows a different
                // variant of the preview.
                PreviewVideoSquare(previewParam)
            },
            isDefaultStyle = false,
        )
    }.toList()
