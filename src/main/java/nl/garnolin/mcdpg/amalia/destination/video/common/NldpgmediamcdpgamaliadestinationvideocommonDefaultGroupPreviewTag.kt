/*
 * Registers the PreviewTag preview as a component-browser entry in "Default Group"; the lambda
 * calls PreviewTag only when the entry is rendered.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import fc.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTag: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common_null_DefaultGroup_PreviewTag_0_null",
        group = "Default Group",
        componentName = "PreviewTag",
        componentKDoc = "",
        component = {
            PreviewTag()
        },
        isDefaultStyle = false
    )
