/*
 * Registers PreviewVideoHomePageContent in the Showkase browser's Default Group, drawn at a fixed
 * 360 by 640 dp phone size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * isDefaultStyle is false, so the browser lists this entry as an ordinary component rather than as
 * a default style of that component.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContentphone22 =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageContent-phone-2_2_null",
        group = "Default Group",
        componentName = "PreviewVideoHomePageContent - phone - 2",
        componentKDoc = "",
        component = { PreviewVideoHomePageContent() },
        isDefaultStyle = false,
        widthDp = 360,
        heightDp = 640
    )
