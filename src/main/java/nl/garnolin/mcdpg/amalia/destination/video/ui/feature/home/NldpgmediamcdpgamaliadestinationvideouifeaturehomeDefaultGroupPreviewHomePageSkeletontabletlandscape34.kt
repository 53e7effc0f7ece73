package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import vd.b_2

/**
 * Same skeleton content as the phone entry, but at 1080 by 720 dp so width exceeds height; the id
 * ends 3_4.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletontabletlandscape34 =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageSkeleton-tabletlandscape-3_4_null",
        group = "Default Group",
        name = "PreviewHomePageSkeleton - tablet landscape - 3",
        layout = "",
        composable = { PreviewHomePageSkeleton() },
        isDefaultStyle = false,
        widthDp = 1080,
        heightDp = 720
    )
