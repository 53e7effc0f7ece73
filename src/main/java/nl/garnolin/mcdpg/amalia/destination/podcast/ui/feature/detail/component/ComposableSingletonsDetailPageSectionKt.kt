/*
 * Keeps one reusable composable lambda, created once when the object is first loaded, that draws a
 * detail page section from mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

internal object ComposableSingletonsDetailPageSectionKt {
    /**
     * This lambda is untracked and has a fixed key. It passes the mock highlight, empty
     * favourites, true and an empty callback straight to DetailPageSection.
     */
    val lambda1 = composableLambdaInstance(
        key = 927495021,
        tracked = false
    ) { composer: Composer?, _: Int ->
        DetailPageSection(
            DetailMockData.detailHighlight,
            FavouritesParameters.EMPTY,
            true,
            {
            }
        )
    }
}
