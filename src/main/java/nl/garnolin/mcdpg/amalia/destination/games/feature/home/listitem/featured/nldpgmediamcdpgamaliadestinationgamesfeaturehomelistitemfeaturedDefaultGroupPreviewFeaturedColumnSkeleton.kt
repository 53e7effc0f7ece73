/*
 * Builds browser entries that each render PreviewFeaturedColumnSkeleton with one value from
 * BooleanPreviewProvider, placed in "Default Group" with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index from mapIndexed is appended to the key, so entries for different values get distinct
 * keys. toList consumes the sequence once, when this property is initialized, and an empty
 * provider gives an empty list.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedColumnSkeleton: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedColumnSkeleton_0_null_" + index,
            group = "Default Group",
            componentName = "PreviewFeaturedColumnSkeleton",
            componentKDoc = "",
            component = {
                PreviewFeaturedColumnSkeleton(
                    previewParam,
                )
            },
            isDefaultStyle = false,
        )
    }.toList()
