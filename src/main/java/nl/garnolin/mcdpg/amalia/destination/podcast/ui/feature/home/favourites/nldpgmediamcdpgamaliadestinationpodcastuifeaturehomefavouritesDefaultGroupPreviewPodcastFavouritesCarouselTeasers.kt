/*
 * Creates one Showkase entry per PodcastDestinationPreviewThemeProvider value for the teaser
 * variant of the favourites carousel; its id and display name spell it
 * "PreviewPodcastFavouritesCarousel-Teasers" with a hyphen.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the provider.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomefavouritesDefaultGroupPreviewPodcastFavouritesCarouselTeasers: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider()
  .values
  .iterator()
  .asSequence()
  .mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites_null_DefaultGroup_PreviewPodcastFavouritesCarousel-Teasers_0_null_$index",
      "Default Group",
      "PreviewPodcastFavouritesCarousel-Teasers",
      "",
      {
        // The function called here is PreviewPodcastFavouritesCarousel_Teasers with an underscore,
        // so it differs from the display name by that one character; each entry passes its own
        // theme value.
        PreviewPodcastFavouritesCarousel_Teasers(previewParam)
      },
      null,
      false
    )
  }
  .toList()
