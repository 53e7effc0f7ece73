package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the preview theme provider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionTitleWithBelow: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
            id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionTitleWithBelow_0_null_$i",
            group = "Default Group",
            name = "PreviewSectionTitleWithBelow",
            description = "",
            content = { PreviewSectionTitleWithBelow(previewParam) },
            isDefaultStyle = false
        )
    }.toList()
