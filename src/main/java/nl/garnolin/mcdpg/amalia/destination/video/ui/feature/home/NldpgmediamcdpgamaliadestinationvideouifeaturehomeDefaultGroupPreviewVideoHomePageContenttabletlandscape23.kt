/*
 * Registers PreviewVideoHomePageContent as a Showkase browser entry at 1080 by 720 dp, the same
 * size as the landscape skeleton entry.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key, name and dimensions set this entry apart from the phone and portrait content
 * entries; its lambda calls the same preview with no arguments.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContenttabletlandscape23 =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageContent-tabletlandscape-2_3_null",
        group = "Default Group",
        componentName = "PreviewVideoHomePageContent - tablet landscape - 2",
        componentKDoc = "",
        component = { PreviewVideoHomePageContent() },
        isDefaultStyle = false,
        widthDp = 1080,
        heightDp = 720
    )
