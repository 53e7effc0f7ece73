package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import vd.b_2

/**
 * Portrait tablet at 768 by 1080 dp; the id suffix 2_4 keeps it apart from the other two content
 * entries.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContenttabletportrait24 =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageContent-tabletportrait-2_4_null",
        group = "Default Group",
        name = "PreviewVideoHomePageContent - tablet portrait - 2",
        layout = "",
        composable = { PreviewVideoHomePageContent() },
        isDefaultStyle = false,
        widthDp = 768,
        heightDp = 1080
    )
