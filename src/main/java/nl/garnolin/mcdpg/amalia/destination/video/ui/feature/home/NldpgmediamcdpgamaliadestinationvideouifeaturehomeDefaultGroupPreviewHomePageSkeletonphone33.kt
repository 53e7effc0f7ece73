/*
 * Registers the PreviewHomePageSkeleton composable as a Showkase browser entry, drawn at a fixed
 * 360 by 640 dp phone size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component lambda calls PreviewHomePageSkeleton with no arguments, so a change to that
 * preview's parameters must keep it callable this way.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletonphone33 =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageSkeleton-phone-3_3_null",
        group = "Default Group",
        componentName = "PreviewHomePageSkeleton - phone - 3",
        componentKDoc = "",
        component = { PreviewHomePageSkeleton() },
        isDefaultStyle = false,
        widthDp = 360,
        heightDp = 640
    )
