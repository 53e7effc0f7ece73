package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import vd.b_2

// Preview catalogue entry for PreviewProductionOverlayToolbar without a fixed size.
val nldpgmediamcdpgamaliadestinationvideouifeatureproductioncomponentDefaultGroupPreviewProductionOverlayToolbar =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component_null_DefaultGroup_PreviewProductionOverlayToolbar_0_null",
        "Default Group",
        "PreviewProductionOverlayToolbar",
        "",
        { PreviewProductionOverlayToolbar() },
        null,
        false,
    )
