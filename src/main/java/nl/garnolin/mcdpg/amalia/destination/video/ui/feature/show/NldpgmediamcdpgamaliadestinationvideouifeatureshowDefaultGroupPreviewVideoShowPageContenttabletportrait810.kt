/*
 * Declares one PreviewGroup for PreviewVideoShowPageContent at 768 wide by 1080 high, so taller
 * than wide, sharing the Default Group suite title of its neighbours, with an empty tag and
 * isEnabled false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import preview.PreviewGroup

val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewVideoShowPageContenttabletportrait810: PreviewGroup = PreviewGroup(
    _destinationId = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewVideoShowPageContent-tabletportrait-8_10_null",
    _suiteTitle = "Default Group",
    _testName = "PreviewVideoShowPageContent - tablet portrait - 8",
    _tag = "",
    _content = { PreviewVideoShowPageContent() },
    isEnabled = false,
    width = 768,
    height = 1080
)
