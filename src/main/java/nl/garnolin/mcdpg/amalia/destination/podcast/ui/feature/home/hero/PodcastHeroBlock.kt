/*
 * Renders the home page's hero section as one lazy-list entry: a horizontal pager with one hero
 * card per series, then a page indicator between two 10 dp spacers. Each card builds a PodcastHero
 * from its series and reports taps through the shared onAction callback as PodcastHomeAction
 * values.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHero
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

fun LazyListScope.PodcastHeroBlock(
    section: AmaliaPodcastDestinationHomePageSection.HeroBlock,
    onAction: (PodcastHomeAction) -> Unit
) {
    val items = section.items
    // Adds exactly one list item however many series there are, so the pager scrolls inside that
    // single item; with no series the pager has zero pages.
    item {
        // The page count is read from items.size through a lambda, so the pager follows the list
        // given to this block.
        val pagerState = rememberPagerState { items.size }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // beyondViewportPageCount = 1 keeps one extra page composed on each side of the
            // visible one.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PagerItem(
                    series = items[it],
                    onAction = onAction
                )
            }
            Spacer(Modifier.height(10.dp))
            // currentPage is read from pager state, so the indicator recomposes as the user
            // swipes.
            PodcastHeroBlockPageIndicator(pagerState.currentPage, pagerState.pageCount)
            Spacer(Modifier.height(10.dp))
        }
    }
}

@Composable
private fun PagerItem(
    series: AmaliaPodcastDestinationHeroSeries,
    onAction: (PodcastHomeAction) -> Unit
) {
    // Bundles name, description and podcast image so the full-description action carries them with
    // it.
    val podcastInfo = PodcastInfo(
        title = series.name,
        description = series.description,
        imageUrl = series.podcastImageUrl
    )
    PodcastHero(
        title = series.name,
        description = series.description,
        podcastImageUrl = series.podcastImageUrl,
        backgroundImageUrl = series.backgroundImageUrl,
        openFullDescription = {
            onAction(PodcastHomeAction.OpenSeriesDescription(podcastInfo))
        },
        actionRowContent = {
            series.callToActionText?.let {
                PodcastHeroPrimaryButton(
                    text = it,
                    onClick = { onAction(PodcastHomeAction.OpenSeries(series.id)) }
                )
            }
        }
    )
}

@Composable
@Preview
fun PreviewPodcastHeroBlock() {
    // The preview root has empty content, so this preview shows no hero block.
    PodcastDestinationPreviewRoot {
    }
}
