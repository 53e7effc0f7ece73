/*
 * Registers PreviewShowsPageContent with the Showkase browser once for each value from
 * ScreenSizeCategoryPreviewProvider. Each screen size category then shows up as its own entry in
 * the Default Group, with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

// One preview component per screen size category, keyed by its index.
public val nldpgmediamcdpgamaliadestinationvideofeatureshowsDefaultGroupPreviewShowsPageContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.video.feature.shows_null_DefaultGroup_PreviewShowsPageContent_0_null_$index",
            "Default Group",
            "PreviewShowsPageContent",
            "",
            @Composable {
                // Each lambda captures its own previewParam, so entry n renders with the nth value
                // the provider yields.
                PreviewShowsPageContent(previewParam)
            },
            isDefaultStyle = false
        )
    }.toList()
