package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import preview.PreviewItem

/**
 * DefaultGroup: PreviewHomePageContent, one preview entry per [ScreenConfigPreviewProvider] value.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomeexploreDefaultGroupPreviewHomePageContent = ScreenConfigPreviewProvider()
  .values
  .iterator()
  .asSequence()
  .mapIndexed { inx, previewParam ->
    PreviewItem(
      id = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore_null_DefaultGroup_PreviewHomePageContent_0_null_$inx",
      groupName = "Default Group",
      functionName = "PreviewHomePageContent",
      params = "",
      content = {
        PreviewHomePageContent(previewParam)
      },
      isDefault = false,
    )
  }
  .toList()
