/*
 * Declares one PreviewGroup whose content lambda calls PreviewVideoShowPageSkeleton at 360 by 640,
 * under the Default Group suite title, with an empty tag, its own id string and isEnabled set to
 * false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import preview.PreviewGroup

val nldpgmediamcdpgamaliadestinationvideouifeatureshowDefaultGroupPreviewVideoShowPageSkeletonphone99: PreviewGroup = PreviewGroup(
    _destinationId = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show_null_DefaultGroup_PreviewVideoShowPageSkeleton-phone-9_9_null",
    _suiteTitle = "Default Group",
    _testName = "PreviewVideoShowPageSkeleton - phone - 9",
    _tag = "",
    _content = { PreviewVideoShowPageSkeleton() },
    isEnabled = false,
    width = 360,
    height = 640
)
