/*
 * Declares one PreviewGroup whose content lambda calls PreviewVideoShowPageSkeleton at 1080 wide
 * by 720 high, under Default Group, with an empty tag, its own id string and isEnabled set to
 * false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import preview.PreviewGroup

val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewVideoShowPageSkeletontabletlandscape910: PreviewGroup = PreviewGroup(
    _destinationId = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewVideoShowPageSkeleton-tabletlandscape-9_10_null",
    _suiteTitle = "Default Group",
    _testName = "PreviewVideoShowPageSkeleton - tablet landscape - 9",
    _tag = "",
    _content = { PreviewVideoShowPageSkeleton() },
    isEnabled = false,
    width = 1080,
    height = 720
)
