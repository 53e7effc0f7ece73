/*
 * Builds Showkase browser entries for PreviewActionDialog, one for each Boolean value that
 * BooleanPreviewProvider yields, each rendering the dialog with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The value's index ends the key, so each entry stays distinct; toList builds the whole list once,
 * at initialization.
 */
@Suppress("ktlint")
public val nldpgmediamcdpgamaliadestinationgamescommonDefaultGroupPreviewActionDialog: List<ShowkaseBrowserComponent> =   BooleanPreviewProvider().values.iterator().asSequence().mapIndexed{ index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.common_null_DefaultGroup_PreviewActionDialog_0_null_$index",
        "Default Group",
        "PreviewActionDialog",
        "",
        {
            PreviewActionDialog(
                previewParam
            )
        },
        isDefaultStyle = false
    )
}.toList()
