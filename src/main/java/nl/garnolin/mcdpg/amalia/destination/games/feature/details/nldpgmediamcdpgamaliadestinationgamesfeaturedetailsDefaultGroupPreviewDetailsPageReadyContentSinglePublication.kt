package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

/**
 * iterator().asSequence() can be traversed only once, and a second pass would throw; toList
 * collects it when the property initialises, so the list can be read repeatedly.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentSinglePublication =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { idx, previewParam ->
        PreviewItem(
            id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentSinglePublication_0_null_$idx",
            group = "Default Group",
            name = "PreviewDetailsPageReadyContentSinglePublication",
            params = "",
            previewFn = { PreviewDetailsPageReadyContentSinglePublication(previewParam) },
            isDefaultStyle = false,
        )
    }.toList()
