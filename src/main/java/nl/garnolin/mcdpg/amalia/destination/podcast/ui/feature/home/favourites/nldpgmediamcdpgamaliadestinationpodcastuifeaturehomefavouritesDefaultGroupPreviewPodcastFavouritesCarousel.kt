/*
 * Builds the "Default Group" Showkase entries for PreviewPodcastFavouritesCarousel, one for each
 * theme value from PodcastDestinationPreviewThemeProvider, all computed once when the top-level
 * property is initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the provider.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomefavouritesDefaultGroupPreviewPodcastFavouritesCarousel: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider()
  .values
  .iterator()
  .asSequence()
  .mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites_null_DefaultGroup_PreviewPodcastFavouritesCarousel_0_null_$index",
      "Default Group",
      "PreviewPodcastFavouritesCarousel",
      "",
      {
        // The index from mapIndexed is appended to the id so that no two entries share one; the
        // second theme, for example, gets an id ending _1.
        PreviewPodcastFavouritesCarousel(previewParam)
      },
      null,
      false
    )
  }
  .toList()
