/*
 * Builds a list of Showkase browser components for PreviewGridListSection, one for each value of
 * ScreenSizeCategoryPreviewProvider, in the order the provider yields them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.grid

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

/**
 * The list is built once, when the property is initialized. The index suffix keeps every component
 * id unique, so three provider values would give ids ending in _0, _1 and _2.
 */
public val nldpgmediamcdpgamaliadestinationvideocommonsectiongridDefaultGroupPreviewGridListSection: List<ShowkaseBrowserComponent> =
        ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.video.common.section.grid_null_DefaultGroup_PreviewGridListSection_0_null_" + index,
                "Default Group",
                "PreviewGridListSection",
                "",
                { PreviewGridListSection(previewParam) },
                null,
                false,
            )
        }.toList()
