/*
 * Registers PreviewPodcastHeroDetailsWithDescription as a single Showkase browser entry in
 * "Default Group", with an empty display name and isDefaultStyle set to false.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The location carries no index suffix, because this preview takes no parameter and produces
 * exactly one entry.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonheroDefaultGroupPreviewPodcastHeroDetailsWithDescription: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  location = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero_null_DefaultGroup_PreviewPodcastHeroDetailsWithDescription_0_null",
  group = "Default Group",
  previewName = "PreviewPodcastHeroDetailsWithDescription",
  displayName = "",
  content = { -> PreviewPodcastHeroDetailsWithDescription() },
  isDefaultStyle = false
)
