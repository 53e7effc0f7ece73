/*
 * Registers the PreviewDisclaimerSection composable as a single entry in the Showkase component
 * browser, under the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry's lambda calls the preview with no arguments, so the browser shows exactly what the
 * IDE preview shows.
 */
internal val nldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewDisclaimerSection: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common.section_null_DefaultGroup_PreviewDisclaimerSection_0_null",
        group = "Default Group",
        componentName = "PreviewDisclaimerSection",
        componentKDoc = "",
        component = @Composable { PreviewDisclaimerSection() },
        isDefaultStyle = false,
    )
