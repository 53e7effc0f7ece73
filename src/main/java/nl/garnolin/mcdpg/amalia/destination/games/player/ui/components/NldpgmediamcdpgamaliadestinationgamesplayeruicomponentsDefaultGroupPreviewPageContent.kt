/*
 * Registers PreviewPageContent with the Showkase browser under "Default Group", once for each
 * value from BooleanPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each value is paired with its position, and the index is added to the end of the component key.
 * This keeps the keys distinct: the first value's key ends in "_0" and the second in "_1".
 */
public val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentsDefaultGroupPreviewPageContent: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components_null_DefaultGroup_PreviewPageContent_0_null_$index",
        group =  "Default Group",
        componentName = "PreviewPageContent",
        componentKDoc =  "",
        component = { PreviewPageContent(previewParam) },
        isDefaultStyle = false,
    )
}.toList()
