/*
 * Builds one preview entry for each value of ScreenSizeCategoryPreviewProvider, appending the
 * value's index to the id so that no two ids are the same.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import fc.b_2

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

// One preview entry per screen size category.
internal val nldpgmediamcdpgamaliadestinationvideofeaturetagDefaultGroupPreviewTagPageSkeletonContent: List<b_2> = ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { previewIndex, previewParam ->
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.feature.tag_null_DefaultGroup_PreviewTagPageSkeletonContent_0_null_$previewIndex",
        "Default Group",
        "PreviewTagPageSkeletonContent",
        "",
        {
            // Each lambda captures its own previewParam, so each entry renders its own screen
            // size.
            PreviewTagPageSkeletonContent(previewParam)
        },
        null,
        false,
    )
}.toList()
