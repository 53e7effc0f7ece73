package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * DefaultGroup: PreviewHomePageContent, one preview entry per [ScreenConfigPreviewProvider] value.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomeexploreDefaultGroupPreviewHomePageContent = ScreenConfigPreviewProvider()
  .values
  .iterator()
  .asSequence()
  .mapIndexed { inx, previewParam ->
    ShowkaseBrowserComponent(
      componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore_null_DefaultGroup_PreviewHomePageContent_0_null_$inx",
      group = "Default Group",
      componentName = "PreviewHomePageContent",
      componentKDoc = "",
      component = {
        PreviewHomePageContent(previewParam)
      },
      isDefaultStyle = false,
    )
  }
  .toList()
