package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview function metadata.
 */
val nldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewTextToolbar =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar_null_DefaultGroup_PreviewTextToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewTextToolbar",
        componentKDoc = "",
        component = ComposableSingletonsNldpgmediamcdpgamaliadestinationuicomponenttoolbarDefaultGroupPreviewTextToolbarKt.lambda1,
        isDefaultStyle = false,
    )
