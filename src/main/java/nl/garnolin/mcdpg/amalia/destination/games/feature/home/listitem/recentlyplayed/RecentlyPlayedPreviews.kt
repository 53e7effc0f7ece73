@file:JvmName("NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemrecentlyplayedDefaultG")

package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview component per value of the boolean preview parameter, keyed by its index.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemrecentlyplayedDefaultGroupPreviewRecentlyPlayedSwimlaneSingleItem: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedSwimlaneSingleItem_0_null_$index",
            "Default Group",
            "PreviewRecentlyPlayedSwimlaneSingleItem",
            "",
            { PreviewRecentlyPlayedSwimlaneSingleItem(previewParam) },
            null,
            false,
        )
    }.toList()
