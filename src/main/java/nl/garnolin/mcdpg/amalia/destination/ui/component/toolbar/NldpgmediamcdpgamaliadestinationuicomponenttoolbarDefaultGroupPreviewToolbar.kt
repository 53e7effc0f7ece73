package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview function metadata.
 */
val nldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewToolbar =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar_null_DefaultGroup_PreviewToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewToolbar",
        componentKDoc = "",
        component = ComposableSingletonsNldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewToolbarKt.lambda1,
        isDefaultStyle = false,
    )
