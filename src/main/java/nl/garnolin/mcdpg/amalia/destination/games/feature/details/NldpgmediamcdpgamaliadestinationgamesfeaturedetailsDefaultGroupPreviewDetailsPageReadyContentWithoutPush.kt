/*
 * Builds the Showkase browser entries for PreviewDetailsPageReadyContentWithoutPush by mapping
 * each BooleanPreviewProvider value to its own component, with the index appended to the id so
 * that every entry stays distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by BooleanPreviewProvider
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithoutPush: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentWithoutPush_0_null_$i", "Default Group", "PreviewDetailsPageReadyContentWithoutPush", "",
        {
            // The lambda captures this entry's previewParam, so each component renders with the
            // value it was built from.
            PreviewDetailsPageReadyContentWithoutPush(previewParam)
        },
        null, false
    )
}.toList()
