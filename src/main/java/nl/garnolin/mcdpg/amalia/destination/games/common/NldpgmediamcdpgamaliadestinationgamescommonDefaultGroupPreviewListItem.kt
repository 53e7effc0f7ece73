/*
 * Builds Showkase browser entries for PreviewListItem, one for each Boolean value from
 * BooleanPreviewProvider, each rendering the item with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The index suffix keeps each entry's key distinct; toList builds the list eagerly when this value
 * is initialized.
 */
@Suppress("ktlint")
public val nldpgmediamcdpgamaliadestinationgamescommonDefaultGroupPreviewListItem: List<ShowkaseBrowserComponent> =   BooleanPreviewProvider().values.iterator().asSequence().mapIndexed{ index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.common_null_DefaultGroup_PreviewListItem_0_null_$index",
        "Default Group",
        "PreviewListItem",
        "",
        {
            PreviewListItem(
                previewParam
            )
        },
        isDefaultStyle = false
    )
}.toList()
