/*
 * Wraps each value from PodcastDestinationPreviewThemeProvider's values in a Showkase browser
 * entry that renders PreviewPodcastFavouriteTileTeaser with that value, keeping the provider's
 * order; an empty provider gives an empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the provider.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomefavouritesDefaultGroupPreviewPodcastFavouriteTileTeaser: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider()
  .values
  .iterator()
  .asSequence()
  .mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites_null_DefaultGroup_PreviewPodcastFavouriteTileTeaser_0_null_$index",
      "Default Group",
      "PreviewPodcastFavouriteTileTeaser",
      "",
      {
        // Each lambda keeps the previewParam of its own step, and the index ends the id, so with
        // three themes the ids end _0, _1 and _2.
        PreviewPodcastFavouriteTileTeaser(previewParam)
      },
      null,
      false
    )
  }
  .toList()
