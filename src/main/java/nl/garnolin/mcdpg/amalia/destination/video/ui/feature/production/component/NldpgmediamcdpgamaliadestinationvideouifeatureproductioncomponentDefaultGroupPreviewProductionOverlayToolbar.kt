package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for PreviewProductionOverlayToolbar without a fixed size.
val nldpgmediamcdpgamaliadestinationvideouifeatureproductioncomponentDefaultGroupPreviewProductionOverlayToolbar =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component_null_DefaultGroup_PreviewProductionOverlayToolbar_0_null",
        "Default Group",
        "PreviewProductionOverlayToolbar",
        "",
        { PreviewProductionOverlayToolbar() },
        null,
        false,
    )
