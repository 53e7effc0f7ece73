package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import preview.PreviewInfo

/**
 * The [List] of previews for [PreviewHomePageContent]
 *
 * Each item in this list will be a preview with the group "Default Group"
 * And have a [PreviewHomePageContent] as child for each value of [ScreenSizeCategoryPreviewProvider]
 */
val nldpgmediamcdpgamaliadestinationvideofeaturehomeDefaultGroupPreviewHomePageContent: List<PreviewInfo> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        PreviewInfo(
            "nl.garnolin.mcdpg.amalia.destination.video.feature.home_null_DefaultGroup_PreviewHomePageContent_0_null_$index",
            "Default Group",
            "PreviewHomePageContent",
            "",
            {
                // Runs only when the preview is rendered. previewParam is this entry's screen size
                // category, and the $index suffix keeps each entry's id distinct.
                PreviewHomePageContent(previewParam)
            },
            null,
            false,
        )
    }.toList()
