package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import vd.ComposablePreview

/**
 * Keys differ only by the trailing index. Reordering, adding or removing provider values therefore
 * changes which key belongs to which parameter, even though group and componentName stay the same.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlane: List<ComposablePreview> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ComposablePreview(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlane_0_null_" + index,
            group = "Default Group",
            componentName = "PreviewFeaturedSwimlane",
            componentKDoc = "",
            component = {
                PreviewFeaturedSwimlane(
                    previewParam,
                )
            },
            isDefaultStyle = false,
        )
    }.toList()
