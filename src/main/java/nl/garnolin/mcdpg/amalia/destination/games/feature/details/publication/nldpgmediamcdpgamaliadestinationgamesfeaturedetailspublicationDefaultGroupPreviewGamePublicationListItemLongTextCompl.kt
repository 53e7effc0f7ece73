package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import vd.b_2

/**
 * One entry is made for each value of BooleanPreviewProvider, in its order. The index suffix keeps
 * each id distinct, and an empty provider gives an empty list.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextCompl: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            b_2(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextCompl_0_null_$index",
                "Default Group",
                "PreviewGamePublicationListItemLongTextCompl",
                "",
                { PreviewGamePublicationListItemLongTextCompl(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
