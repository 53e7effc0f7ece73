/*
 * Turns each BooleanPreviewProvider value into a browser entry whose composable calls
 * PreviewFeaturedSwimlane with that value, grouped under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Keys share one prefix and differ only by the trailing index, so the value at position 1 gets a
 * key ending in "_1". The list is built once at initialization, and isDefaultStyle stays false for
 * every entry.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlane: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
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
