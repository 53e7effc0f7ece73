/*
 * Registers PreviewVideoHomePageToolbar as a single Showkase browser entry in the Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Unlike the other entries, this one passes no widthDp or heightDp, so the toolbar preview is
 * shown at the library's default size rather than in a fixed device frame.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageToolbar =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewVideoHomePageToolbar",
        componentKDoc = "",
        component = { PreviewVideoHomePageToolbar() },
        isDefaultStyle = false
    )
