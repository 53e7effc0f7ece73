/*
 * Declares one PreviewGroup whose content lambda calls PreviewVideoShowPageSkeleton at 768 wide by
 * 1080 high, under Default Group, with an empty tag, its own id string and isEnabled set to false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import preview.PreviewGroup

val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewVideoShowPageSkeletontabletportrait911: PreviewGroup = PreviewGroup(
    _destinationId = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewVideoShowPageSkeleton-tabletportrait-9_11_null",
    _suiteTitle = "Default Group",
    _testName = "PreviewVideoShowPageSkeleton - tablet portrait - 9",
    _tag = "",
    _content = { PreviewVideoShowPageSkeleton() },
    isEnabled = false,
    width = 768,
    height = 1080
)
