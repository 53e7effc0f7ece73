package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

// One preview entry per screen size category
public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailPageContent: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail_null_DefaultGroup_PreviewDetailPageContent_0_null_$index",
            "Default Group",
            "PreviewDetailPageContent",
            "",
            @Composable { PreviewDetailPageContent(previewParam) },
            null,
            false,
        )
    }.toList()
