/*
 * Renders the header of a podcast detail page by filling a PodcastHero with the hero section's
 * title, description and images, plus an action row with a listen button and, when favourites are
 * enabled, a favourite toggle. The favourite state comes from a flow looked up by the series id
 * and is collected into Compose state. That one collected value drives the icon, the label and the
 * value passed to the toggle callback. A preview renders the header with mock data for both values
 * of the favourites flag.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.flowOf

import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.toFavourite
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHero
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroIconButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun DetailHeaderInfo(
    hero: AmaliaPodcastDestinationDetailPageSection.Hero,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    favouritesParameters: FavouritesParameters,
    isFavouritesEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Without favourites support the button state is never favourited
    val isFavouriteFlow = if (isFavouritesEnabled) {
        // The flow is looked up by the hero's series id. If a different flow instance comes back
        // on recomposition, collectAsState restarts collection on the new one.
        favouritesParameters.isFavourite(hero.seriesId)
    } else {
        flowOf(false)
    }
    // The state starts as false until the flow first emits, so the icon briefly shows the
    // not-favourited look even for a favourited series.
    val isFavourited by isFavouriteFlow.collectAsState(false)
    PodcastHero(
        title = hero.title,
        description = hero.description,
        podcastImageUrl = hero.imageUrl,
        backgroundImageUrl = hero.backgroundImageUrl,
        openFullDescription = onExpandDescriptionClick,
        actionRowContent = {
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The Row measures at IntrinsicSize.Min height, so fillMaxHeight makes this button
                // as tall as the tallest child. Its weight of 1f gives it all the width left after
                // the icon button and the 10dp gap.
                PodcastHeroPrimaryButton(
                    text = hero.callToActionText,
                    onClick = onListenClick,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
                // This check hides the toggle entirely, while the flowOf(false) branch above only
                // fixes its state. Both are needed so a disabled feature shows no button and never
                // queries favourites.
                if (isFavouritesEnabled) {
                    // The current isFavourited value goes to onToggleFavourite along with the
                    // favourite built from the hero, so the receiver can tell whether to add or
                    // remove. The icon and content description switch on the same flag.
                    PodcastHeroIconButton(
                        painter = painterResource(FavoriteUiProvider.getIconRes(isFavourited)),
                        contentDescription = provideString(FavoriteUiProvider.getLabel(isFavourited)),
                        onClick = {
                            favouritesParameters.onToggleFavourite(
                                hero.toFavourite(),
                                isFavourited,
                            )
                        },
                    )
                }
            }
        },
        modifier = modifier,
    )
}

/**
 * BooleanPreviewProvider renders this preview once per boolean value. FavouritesParameters.EMPTY
 * stands in for the favourites wiring, so only the enabled flag changes what is shown.
 */
@Preview
@Composable
internal fun PreviewDetailHeaderInfo(@PreviewParameter(BooleanPreviewProvider::class) isFavouritesEnabled: Boolean) {
    PodcastDestinationPreviewRoot {
        DetailHeaderInfo(
            hero = DetailMockData.detailHighlight,
            onExpandDescriptionClick = {},
            onListenClick = {},
            favouritesParameters = FavouritesParameters.EMPTY,
            isFavouritesEnabled = isFavouritesEnabled,
        )
    }
}
