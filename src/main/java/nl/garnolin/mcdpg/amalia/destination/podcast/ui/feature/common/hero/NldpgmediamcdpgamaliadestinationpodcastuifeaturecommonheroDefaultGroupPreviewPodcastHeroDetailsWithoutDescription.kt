package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

/**
 * Mirrors the with-description entry. The location and previewName must both name the
 * WithoutDescription preview, or the two entries would collide.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonheroDefaultGroupPreviewPodcastHeroDetailsWithoutDescription: b_2 =
    b_2(
  location =
      "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero_null_DefaultGroup_PreviewPodcastHeroDetailsWithoutDescription_0_null",
  group = "Default Group",
  previewName = "PreviewPodcastHeroDetailsWithoutDescription",
  displayName = "",
  content = { -> PreviewPodcastHeroDetailsWithoutDescription() },
  isDefaultStyle = false
)
