/*
 * Holds a single PreviewGroup for PreviewVideoShowPageContent at a width of 1080 and a height of
 * 720, so wider than tall, under Default Group, with an empty tag and isEnabled set to false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import preview.PreviewGroup

val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewVideoShowPageContenttabletlandscape89: PreviewGroup = PreviewGroup(
    _destinationId = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewVideoShowPageContent-tabletlandscape-8_9_null",
    _suiteTitle = "Default Group",
    _testName = "PreviewVideoShowPageContent - tablet landscape - 8",
    _tag = "",
    _content = { PreviewVideoShowPageContent() },
    isEnabled = false,
    width = 1080,
    height = 720
)
