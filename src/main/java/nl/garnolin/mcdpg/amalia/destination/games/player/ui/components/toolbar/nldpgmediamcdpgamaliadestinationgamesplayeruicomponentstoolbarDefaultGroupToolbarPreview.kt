/*
 * Builds a list of Showkase browser entries for ToolbarPreview in the default group, one for each
 * value that BooleanPreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The sequence index is added to the end of the component key, so each entry's key stays distinct.
 * For example, the first value's key ends in _0 and the next in _1. Each entry calls
 * ToolbarPreview with its own value.
 */
val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupToolbarPreview: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_ToolbarPreview_0_null_$index",
        group = "Default Group",
        componentName = "ToolbarPreview",
        componentKDoc = "",
        component = {
 ToolbarPreview(previewParam) 
},
        isDefaultStyle = false
    )
}.toList()
