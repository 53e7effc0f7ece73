package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import vd.b_2

/**
 * Portrait tablet at 768 by 1080 dp; only the size, name and id differ from the other skeleton
 * entries.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletontabletportrait35 =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageSkeleton-tabletportrait-3_5_null",
        group = "Default Group",
        name = "PreviewHomePageSkeleton - tablet portrait - 3",
        layout = "",
        composable = { PreviewHomePageSkeleton() },
        isDefaultStyle = false,
        widthDp = 768,
        heightDp = 1080
    )
