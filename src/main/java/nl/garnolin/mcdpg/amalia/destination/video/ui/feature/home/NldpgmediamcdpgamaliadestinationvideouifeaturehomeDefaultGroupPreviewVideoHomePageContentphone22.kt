package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import vd.b_2

/**
 * Content preview at the phone size of 360 by 640 dp; the 2_2 in the id follows the property's
 * suffix 22.
 */
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContentphone22 =
    b_2(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageContent-phone-2_2_null",
        group = "Default Group",
        name = "PreviewVideoHomePageContent - phone - 2",
        layout = "",
        composable = { PreviewVideoHomePageContent() },
        isDefaultStyle = false,
        widthDp = 360,
        heightDp = 640
    )
