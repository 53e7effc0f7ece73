/*
 * Holds two stored composable lambdas. Each places PodcastSeriesFavouritesCarousel inside a
 * LazyColumn with the same two 10.dp arguments, FavouritesParameters.EMPTY and true. The first
 * passes the mock favourites section as is. The second passes a copy whose second property is an
 * empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object `ComposableSingletons$PodcastFavouritesCarouselKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        LazyColumn {
            // The shared mock object is read each time the lambda runs, so both lambdas start from
            // identical data.
            val favourites: AmaliaPodcastDestinationHomePageSection.Favourites = PodcastHomeMockData.favourites
            PodcastSeriesFavouritesCarousel(
                favourites,
                10.dp,
                10.dp,
                FavouritesParameters.EMPTY,
                true
            )
        }
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        LazyColumn {
            // Same mock section, with only its second property replaced by an empty list
            val mockFavourites = PodcastHomeMockData.favourites
            // The positional copy hands the first and third properties back unchanged through
            // component1 and component3, so the empty list in the middle is the only difference
            // from the first lambda.
            val favourites: AmaliaPodcastDestinationHomePageSection.Favourites = mockFavourites.copy(
                mockFavourites.component1(),
                emptyList(),
                mockFavourites.component3()
            )
            PodcastSeriesFavouritesCarousel(
                favourites,
                10.dp,
                10.dp,
                FavouritesParameters.EMPTY,
                true
            )
        }
    }
}
