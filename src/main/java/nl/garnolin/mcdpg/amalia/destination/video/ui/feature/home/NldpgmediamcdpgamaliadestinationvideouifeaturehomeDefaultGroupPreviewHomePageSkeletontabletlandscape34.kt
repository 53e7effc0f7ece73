/*
 * Registers PreviewHomePageSkeleton as a Showkase browser entry at 1080 by 720 dp, wider than
 * tall, for a tablet landscape frame.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Shares its group and preview function with the phone and portrait skeleton entries; only the
 * key, name, width and height differ.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletontabletlandscape34 =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageSkeleton-tabletlandscape-3_4_null",
        group = "Default Group",
        componentName = "PreviewHomePageSkeleton - tablet landscape - 3",
        componentKDoc = "",
        component = { PreviewHomePageSkeleton() },
        isDefaultStyle = false,
        widthDp = 1080,
        heightDp = 720
    )
