/*
 * Exposes the skeleton-content preview to the Showkase browser under the Default Group. The list
 * is built eagerly with toList. Each entry's identifier ends with its index from mapIndexed, which
 * keeps entries for different screen size categories distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

// One browser component of PreviewShowPageSkeletonContent per previewed screen size category.
public val nldpgmediamcdpgamaliadestinationvideofeatureshowDefaultGroupPreviewShowPageSkeletonContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: ScreenSizeCategory ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.video.feature.show_null_DefaultGroup_PreviewShowPageSkeletonContent_0_null_$index",
            "Default Group",
            "PreviewShowPageSkeletonContent",
            "",
            {
                // Each lambda captures its own previewParam, so every entry renders the skeleton
                // for its own screen size category.
                PreviewShowPageSkeletonContent(previewParam)
            },
            null,
            false,
            null,
            null
        )
    }.toList()
