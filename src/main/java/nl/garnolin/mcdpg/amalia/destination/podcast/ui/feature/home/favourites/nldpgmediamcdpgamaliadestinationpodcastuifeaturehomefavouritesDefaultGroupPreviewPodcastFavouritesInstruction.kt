/*
 * Registers a single Showkase entry for PreviewPodcastFavouritesInstruction under "Default Group",
 * with no theme provider.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomefavouritesDefaultGroupPreviewPodcastFavouritesInstruction: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites_null_DefaultGroup_PreviewPodcastFavouritesInstruction_0_null",
  "Default Group",
  "PreviewPodcastFavouritesInstruction",
  "",
  {
    // The preview is called with no argument, and the entry's id carries no index suffix, unlike
    // the themed lists.
    PreviewPodcastFavouritesInstruction()
  },
  null,
  false
)
