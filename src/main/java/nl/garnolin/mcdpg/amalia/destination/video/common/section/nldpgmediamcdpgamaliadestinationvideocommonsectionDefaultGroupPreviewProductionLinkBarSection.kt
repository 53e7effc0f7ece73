package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One component per value of the preview parameter provider, keyed by its index
internal val nldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewProductionLinkBarSection: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.destination.video.common.section_null_DefaultGroup_PreviewProductionLinkBarSection_0_null_" + index,
                group = "Default Group",
                componentName = "PreviewProductionLinkBarSection",
                componentKDoc = "",
                component = @Composable { PreviewProductionLinkBarSection(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
