/*
 * Registers the PreviewTagCarousel preview, which renders an empty carousel, as a
 * component-browser entry in "Default Group" with isDefaultStyle set to false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import fc.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideocommonDefaultGroupPreviewTagCarousel: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common_null_DefaultGroup_PreviewTagCarousel_0_null",
        group = "Default Group",
        componentName = "PreviewTagCarousel",
        componentKDoc = "",
        component = {
            PreviewTagCarousel()
        },
        isDefaultStyle = false
    )
