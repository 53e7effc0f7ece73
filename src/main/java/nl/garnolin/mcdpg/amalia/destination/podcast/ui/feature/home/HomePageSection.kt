/*
 * Turns one home page section model into rows of a lazy list. The when picks a renderer by the
 * section's subtype and hands it the shared spacing from PodcastHomeDefaults, plus only the flags
 * and callbacks that renderer takes. A fixed gap then closes the section. Callers run it once per
 * section inside a lazy list scope and pass the section's position as sectionIndex, and the
 * preview at the bottom does the same with one mock section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumGrid
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle.AudioBundleSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark.PodcastBookmarksSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening.PodcastContinueListeningCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode.PodcastEpisodeCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites.PodcastSeriesFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.PodcastHeroBlock
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight.PodcastHighlightCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

/**
 * This is not a composable itself: it runs while the lazy list builds its content, so each
 * renderer below adds its own items straight to this scope. columnCount is read only by the album
 * grid. isBookmarkingEnabled goes only to bookmarks, continue listening and episode lists.
 * favouritesParameters and isFavouritesEnabled go only to favourites. showAsSkeleton defaults to
 * false and is forwarded unchanged to every renderer.
 */
internal fun LazyListScope.HomePageSection(
    section: AmaliaPodcastDestinationHomePageSection,
    favouritesParameters: FavouritesParameters,
    columnCount: Int,
    sectionIndex: Int,
    isBookmarkingEnabled: Boolean,
    isFavouritesEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // Subtypes not listed fall to else and add no items of their own. The favourites branch gets
    // neither sectionIndex nor onAction, and the album list receives onAction under the name
    // onEvent.
    when (section) {
        is AmaliaPodcastDestinationHomePageSection.HeroBlock ->
            PodcastHeroBlock(section = section, onAction = onAction)

        is AmaliaPodcastDestinationHomePageSection.AlbumGrid ->
            PodcastAlbumGrid(
                section = section,
                sectionIndex = sectionIndex,
                columnCount = columnCount,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                onAction = onAction,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.AlbumList ->
            PodcastAlbumCarousel(
                section = section,
                sectionIndex = sectionIndex,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                onEvent = onAction,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.Bookmarks ->
            PodcastBookmarksSection(
                section = section,
                sectionIndex = sectionIndex,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                isBookmarkingEnabled = isBookmarkingEnabled,
                onAction = onAction,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.ContinueListening ->
            PodcastContinueListeningCarousel(
                section = section,
                sectionIndex = sectionIndex,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                isBookmarkingEnabled = isBookmarkingEnabled,
                onAction = onAction,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.EpisodeList ->
            PodcastEpisodeCarousel(
                section = section,
                sectionIndex = sectionIndex,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                isBookmarkingEnabled = isBookmarkingEnabled,
                onAction = onAction,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.Favourites ->
            PodcastSeriesFavouritesCarousel(
                section = section,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                favouritesParameters = favouritesParameters,
                isFavouritesEnabled = isFavouritesEnabled,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.HighlightList ->
            PodcastHighlightCarousel(
                section = section,
                sectionIndex = sectionIndex,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                onAction = onAction,
                showAsSkeleton = showAsSkeleton
            )

        is AmaliaPodcastDestinationHomePageSection.AudioBundle ->
            AudioBundleSection(
                section = section,
                sectionIndex = sectionIndex,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                onAction = onAction,
                showAsSkeleton = showAsSkeleton
            )

        else -> Unit
    }
    // This is added after the when for every section, including ones that hit the else branch, so
    // an unhandled section still leaves a 28.dp gap. The last section on the page is followed by
    // one too.
    item {
        Spacer(modifier = Modifier.height(PodcastHomeDefaults.sectionSpacing))
    }
}

/**
 * Renders a single section in a white-background preview, and the Showkase entry named
 * PreviewHomePageSection calls this function.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun PreviewHomePageSection() {
    PodcastDestinationPreviewRoot {
        // A LazyColumn supplies the LazyListScope that HomePageSection extends, so the function
        // cannot be called outside one.
        LazyColumn {
            // columnCount = 3 only matters if the mock section is an AlbumGrid. showAsSkeleton
            // keeps its false default, and onAction ignores every action.
            HomePageSection(
                section = PodcastHomeMockData.albumList,
                columnCount = 3,
                sectionIndex = 1,
                isBookmarkingEnabled = false,
                isFavouritesEnabled = false,
                favouritesParameters = FavouritesParameters.EMPTY,
                onAction = { }
            )
        }
    }
}
