package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Builds one ShowkaseBrowserComponent for each value from BooleanPreviewProvider, in the provider's order; the
 * index suffix on the id keeps these items' ids distinct.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContent = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed {
    idx, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContent_0_null_$idx",
        group = "Default Group",
        componentName = "PreviewDetailsPageReadyContent",
        componentKDoc = "",
        component = { PreviewDetailsPageReadyContent(previewParam) },
        isDefaultStyle = false,
    )
}.toList()
