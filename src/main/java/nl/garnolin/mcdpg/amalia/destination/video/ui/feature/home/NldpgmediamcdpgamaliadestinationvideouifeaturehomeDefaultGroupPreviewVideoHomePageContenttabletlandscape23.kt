package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import vd.b_2

/**
 * Landscape tablet at 1080 by 720 dp, using the portrait tablet's height as its width; the id ends
 * 2_3 to stay distinct.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContenttabletlandscape23 =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageContent-tabletlandscape-2_3_null",
        group = "Default Group",
        name = "PreviewVideoHomePageContent - tablet landscape - 2",
        layout = "",
        composable = { PreviewVideoHomePageContent() },
        isDefaultStyle = false,
        widthDp = 1080,
        heightDp = 720
    )
