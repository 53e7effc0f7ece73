/*
 * Lists Showkase entries for PreviewDetailsPageReadyContentWithLoadingPush, one per
 * BooleanPreviewProvider value, all in the Default Group with an empty KDoc and isDefaultStyle
 * false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed stays lazy until toList, so the whole list is built once at initialization; because
 * of the index, the second value's key ends in _1 and cannot clash with the first's _0.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithLoadingPush =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { idx, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentWithLoadingPush_0_null_$idx",
            group = "Default Group",
            componentName = "PreviewDetailsPageReadyContentWithLoadingPush",
            componentKDoc = "",
            component = { PreviewDetailsPageReadyContentWithLoadingPush(previewParam) },
            isDefaultStyle = false,
        )
    }.toList()
