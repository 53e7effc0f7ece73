/*
 * Turns the PreviewGamePublicationSpotlightCompleted preview into browser components, one per
 * boolean from BooleanPreviewProvider, grouped as "Default Group" and named after the function.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * An empty provider would give an empty list. If the provider yields true then false, index 0
 * wraps true and index 1 wraps false, and the index keeps their keys apart.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightCompleted: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationSpotlightCompleted_0_null_$index",
                "Default Group",
                "PreviewGamePublicationSpotlightCompleted",
                "",
                { PreviewGamePublicationSpotlightCompleted(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
