/*
 * Registers PreviewHomePageSkeleton as a Showkase browser entry at 768 by 1080 dp, taller than
 * wide, for a tablet portrait frame.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The componentKey differs from the sibling skeleton entries only in its device segment and its
 * trailing 3_5 part, which is what keeps the three entries apart.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletontabletportrait35 =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageSkeleton-tabletportrait-3_5_null",
        group = "Default Group",
        componentName = "PreviewHomePageSkeleton - tablet portrait - 3",
        componentKDoc = "",
        component = { PreviewHomePageSkeleton() },
        isDefaultStyle = false,
        widthDp = 768,
        heightDp = 1080
    )
