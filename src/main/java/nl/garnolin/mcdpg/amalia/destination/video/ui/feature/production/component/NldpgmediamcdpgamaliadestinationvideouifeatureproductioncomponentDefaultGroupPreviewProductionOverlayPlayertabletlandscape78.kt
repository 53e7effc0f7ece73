package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for PreviewProductionOverlayPlayer on a 1080x720 landscape tablet.
val nldpgmediamcdpgamaliadestinationvideouifeatureproductioncomponentDefaultGroupPreviewProductionOverlayPlayertabletlandscape78 =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component_null_DefaultGroup_PreviewProductionOverlayPlayer-tabletlandscape-7_8_null",
        "Default Group",
        "PreviewProductionOverlayPlayer - tablet landscape - 7",
        "",
        { PreviewProductionOverlayPlayer() },
        null,
        false,
        1080,
        720,
    )
