/*
 * Builds Showkase browser entries, one for each theme value from
 * PodcastDestinationPreviewThemeProvider, and each entry renders
 * PreviewPodcastDestinationPlayButton with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each key ends with the value's index, so entries stay distinct even when theme values match.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonDefaultGroupPreviewPodcastDestinationPlayButton: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider().values
  .iterator()
  .asSequence()
  .mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common_null_DefaultGroup_PreviewPodcastDestinationPlayButton_0_null_$index",
      "Default Group",
      "PreviewPodcastDestinationPlayButton",
      "",
      {
        PreviewPodcastDestinationPlayButton(previewParam)
      },
      null,
      false,
    )
  }.toList()
