/*
 * Builds a list of Showkase browser components for PreviewFeaturedSwimlaneSingleItem, one per
 * value yielded by BooleanPreviewProvider. Each entry sits under "Default Group" and renders the
 * preview with its own value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built once, when this top-level property is first initialized. Each key ends with
 * the sequence index, so entries for different preview values stay distinct.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItem: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedSwimlaneSingleItem_0_null_$index",
                "Default Group",
                "PreviewFeaturedSwimlaneSingleItem",
                "",
                { PreviewFeaturedSwimlaneSingleItem(
                    previewParam
                ) }
            )
        }.toList()
