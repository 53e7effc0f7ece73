package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import vd.b_2

/**
 * Width and height are left out here, unlike the sized entries, and the id carries index 0 with no
 * device.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageToolbar =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageToolbar_0_null",
        group = "Default Group",
        name = "PreviewVideoHomePageToolbar",
        layout = "",
        composable = { PreviewVideoHomePageToolbar() },
        isDefaultStyle = false
    )
