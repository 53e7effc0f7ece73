package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview function metadata.
 */
val nldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewImageToolbar =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar_null_DefaultGroup_PreviewImageToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewImageToolbar",
        componentKDoc = "",
        component = ComposableSingletonsNldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewImageToolbarKt.lambda1,
        isDefaultStyle = false,
    )
