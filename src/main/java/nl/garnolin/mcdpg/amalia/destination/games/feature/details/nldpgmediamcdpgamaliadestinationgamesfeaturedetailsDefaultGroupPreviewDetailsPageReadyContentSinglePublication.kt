/*
 * Turns each value from BooleanPreviewProvider into a Showkase browser entry in the Default Group
 * for PreviewDetailsPageReadyContentSinglePublication, and each entry's lambda captures its own
 * value when it renders the preview.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList evaluates the lazy mapIndexed chain once, when this top-level property is initialized;
 * the first value gets key suffix _0 and the second _1.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentSinglePublication =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { idx, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentSinglePublication_0_null_$idx",
            group = "Default Group",
            componentName = "PreviewDetailsPageReadyContentSinglePublication",
            componentKDoc = "",
            component = { PreviewDetailsPageReadyContentSinglePublication(previewParam) },
            isDefaultStyle = false,
        )
    }.toList()
