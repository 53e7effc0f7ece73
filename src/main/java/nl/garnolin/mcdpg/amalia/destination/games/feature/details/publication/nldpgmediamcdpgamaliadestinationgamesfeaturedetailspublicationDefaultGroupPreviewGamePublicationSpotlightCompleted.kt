package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import vd.b_2

/**
 * Ids here differ from the sibling lists only by function name. Renaming a preview function
 * changes its ids, and the trailing index follows the provider's value order.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightCompleted: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationSpotlightCompleted_0_null_$index",
                "Default Group",
                "PreviewGamePublicationSpotlightCompleted",
                "",
                { PreviewGamePublicationSpotlightCompleted(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
