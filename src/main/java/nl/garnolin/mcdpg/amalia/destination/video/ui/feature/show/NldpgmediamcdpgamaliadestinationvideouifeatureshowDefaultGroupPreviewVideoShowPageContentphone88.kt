/*
 * Defines one top-level PreviewGroup value that pairs the PreviewVideoShowPageContent composable
 * with a 360 by 640 size, the Default Group suite title, a test name, an id string and isEnabled
 * set to false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import preview.PreviewGroup

val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewVideoShowPageContentphone88: PreviewGroup = PreviewGroup(
    _destinationId = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewVideoShowPageContent-phone-8_8_null",
    _suiteTitle = "Default Group",
    _testName = "PreviewVideoShowPageContent - phone - 8",
    _tag = "",
    _content = { PreviewVideoShowPageContent() },
    isEnabled = false,
    width = 360,
    height = 640
)
