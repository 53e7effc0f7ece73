/*
 * Registers PreviewPodcastHeroDetailsWithoutDescription as one Showkase browser entry, set up the
 * same way as the with-description entry so both appear side by side.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The location is built from package, group and preview name, so it must stay distinct from the
 * with-description entry's location.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonheroDefaultGroupPreviewPodcastHeroDetailsWithoutDescription: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
  location =
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero_null_DefaultGroup_PreviewPodcastHeroDetailsWithoutDescription_0_null",
  group = "Default Group",
  previewName = "PreviewPodcastHeroDetailsWithoutDescription",
  displayName = "",
  content = { -> PreviewPodcastHeroDetailsWithoutDescription() },
  isDefaultStyle = false
)
