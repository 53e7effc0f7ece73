/*
 * Registers the PreviewLoadingIndicator preview as a component-browser entry in "Default Group",
 * drawn only when the component lambda runs.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import fc.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewLoadingIndicator: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common_null_DefaultGroup_PreviewLoadingIndicator_0_null",
        group = "Default Group",
        componentName = "PreviewLoadingIndicator",
        componentKDoc = "",
        component = {
            PreviewLoadingIndicator()
        },
        isDefaultStyle = false
    )
