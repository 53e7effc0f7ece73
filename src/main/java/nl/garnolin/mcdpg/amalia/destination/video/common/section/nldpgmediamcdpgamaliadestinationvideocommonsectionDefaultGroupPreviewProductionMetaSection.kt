/*
 * Registers PreviewProductionMetaSection, which is MetaDataSection filled with mock production
 * data, as one Showkase browser entry in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The preview passes no skeleton flag, so this entry renders one fixed state: the loaded layout.
 */
internal val nldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewProductionMetaSection: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common.section_null_DefaultGroup_PreviewProductionMetaSection_0_null",
        group = "Default Group",
        componentName = "PreviewProductionMetaSection",
        componentKDoc = "",
        component = @Composable { PreviewProductionMetaSection() },
        isDefaultStyle = false,
    )
