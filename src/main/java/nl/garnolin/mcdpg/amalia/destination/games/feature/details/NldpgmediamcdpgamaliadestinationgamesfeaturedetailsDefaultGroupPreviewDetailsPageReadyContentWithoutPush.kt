package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import vd.b_2

// One preview entry per value supplied by BooleanPreviewProvider
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithoutPush: List<b_2> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam -> b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentWithoutPush_0_null_$i", "Default Group", "PreviewDetailsPageReadyContentWithoutPush", "",
        {
            // Each entry renders with its own provider value. The trailing index in the id keeps
            // the ids distinct when the provider yields several values.
            PreviewDetailsPageReadyContentWithoutPush(previewParam)
        },
        null, false
    )
}.toList()
