/*
 * Registers the PreviewSectionHeader composable as a single entry in the Showkase component
 * browser, under the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments, so exactly one state of the header appears in
 * the browser.
 */
internal val nldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewSectionHeader: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common.section_null_DefaultGroup_PreviewSectionHeader_0_null",
        group = "Default Group",
        componentName = "PreviewSectionHeader",
        componentKDoc = "",
        component = @Composable { PreviewSectionHeader() },
        isDefaultStyle = false,
    )
