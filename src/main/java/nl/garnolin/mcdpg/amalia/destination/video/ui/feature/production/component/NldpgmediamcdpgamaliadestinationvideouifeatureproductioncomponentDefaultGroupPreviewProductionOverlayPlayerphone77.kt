package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for PreviewProductionOverlayPlayer on a 360x640 phone.
val nldpgmediamcdpgamaliadestinationvideouifeatureproductioncomponentDefaultGroupPreviewProductionOverlayPlayerphone77 =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component_null_DefaultGroup_PreviewProductionOverlayPlayer-phone-7_7_null",
        "Default Group",
        "PreviewProductionOverlayPlayer - phone - 7",
        "",
        { PreviewProductionOverlayPlayer() },
        null,
        false,
        360,
        640,
    )
