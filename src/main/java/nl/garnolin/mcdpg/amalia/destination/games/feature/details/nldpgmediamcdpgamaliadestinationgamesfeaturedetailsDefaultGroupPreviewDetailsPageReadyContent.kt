package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

/**
 * Builds one PreviewItem for each value from BooleanPreviewProvider, in the provider's order; the
 * index suffix on the id keeps these items' ids distinct.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContent = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed {
    idx, previewParam ->
    PreviewItem(
        id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContent_0_null_$idx",
        group = "Default Group",
        name = "PreviewDetailsPageReadyContent",
        params = "",
        previewFn = { PreviewDetailsPageReadyContent(previewParam) },
        isDefaultStyle = false,
    )
}.toList()
