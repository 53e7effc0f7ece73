package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for PreviewProductionOverlayPlayer on a 768x1080 portrait tablet.
val nldpgmediamcdpgamaliadestinationvideouifeatureproductioncomponentDefaultGroupPreviewProductionOverlayPlayertabletportrait79 =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component_null_DefaultGroup_PreviewProductionOverlayPlayer-tabletportrait-7_9_null",
        "Default Group",
        "PreviewProductionOverlayPlayer - tablet portrait - 7",
        "",
        { PreviewProductionOverlayPlayer() },
        null,
        false,
        768,
        1080,
    )
