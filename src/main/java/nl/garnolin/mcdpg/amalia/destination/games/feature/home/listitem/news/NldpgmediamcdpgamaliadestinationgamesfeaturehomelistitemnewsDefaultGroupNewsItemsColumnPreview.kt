/*
 * Registers NewsItemsColumnPreview as a component in the Showkase browser under "Default Group".
 * Its lambda only calls the preview, so it shows the same empty news list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemnewsDefaultGroupNewsItemsColumnPreview =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news_null_DefaultGroup_NewsItemsColumnPreview_0_null",
        group = "Default Group",
        componentName = "NewsItemsColumnPreview",
        componentKDoc = "",
        component = @Composable { NewsItemsColumnPreview() },
        isDefaultStyle = false
    )
