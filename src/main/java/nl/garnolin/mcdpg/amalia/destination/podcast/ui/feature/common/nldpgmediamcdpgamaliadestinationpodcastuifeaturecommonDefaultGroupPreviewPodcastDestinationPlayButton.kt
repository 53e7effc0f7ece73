package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

/**
 * One preview entry per theme value, in provider order; the index ends each id so ids stay
 * distinct across themes.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonDefaultGroupPreviewPodcastDestinationPlayButton: List<b_2> = PodcastDestinationPreviewThemeProvider().values
  .iterator()
  .asSequence()
  .mapIndexed { index, previewParam ->
    b_2(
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
