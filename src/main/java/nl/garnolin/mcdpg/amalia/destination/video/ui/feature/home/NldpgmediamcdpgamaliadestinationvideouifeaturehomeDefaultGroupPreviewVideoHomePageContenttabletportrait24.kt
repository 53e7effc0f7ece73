/*
 * Registers PreviewVideoHomePageContent as a Showkase browser entry at 768 by 1080 dp, the same
 * portrait size used for the skeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The name ends in "- 2" like its content siblings, while the skeleton entries end in "- 3"; the
 * numeric tail of each key follows the same split.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContenttabletportrait24 =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageContent-tabletportrait-2_4_null",
        group = "Default Group",
        componentName = "PreviewVideoHomePageContent - tablet portrait - 2",
        componentKDoc = "",
        component = { PreviewVideoHomePageContent() },
        isDefaultStyle = false,
        widthDp = 768,
        heightDp = 1080
    )
