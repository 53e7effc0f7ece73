package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry of PreviewFeaturedColumn per preview parameter value
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedColumn: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedColumn_0_null_${index}",
        "Default Group",
        "PreviewFeaturedColumn",
        "",
        { PreviewFeaturedColumn(previewParam) },
        isDefaultStyle = false,
    )
}.toList()
