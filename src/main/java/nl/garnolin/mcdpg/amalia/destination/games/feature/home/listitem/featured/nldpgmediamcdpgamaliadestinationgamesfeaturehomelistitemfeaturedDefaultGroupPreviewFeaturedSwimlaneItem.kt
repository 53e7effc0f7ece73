/*
 * Lists one browser entry per BooleanPreviewProvider value, each drawing
 * PreviewFeaturedSwimlaneItem with that value in "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda captures previewParam, so each entry redraws the item with its own value. Only the
 * index suffix separates the keys. toList fixes the entry order to the provider's order when the
 * property is first initialized.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneItem: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlaneItem_0_null_" + index,
            group = "Default Group",
            componentName = "PreviewFeaturedSwimlaneItem",
            componentKDoc = "",
            component = {
                PreviewFeaturedSwimlaneItem(
                    previewParam,
                )
            },
            isDefaultStyle = false,
        )
    }.toList()
