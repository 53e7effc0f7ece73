package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

// One preview entry per theme supplied by the preview theme provider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionTitleWithBelow: List<b_2> = PodcastDestinationPreviewThemeProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { i, previewParam ->
        b_2(
            id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionTitleWithBelow_0_null_$i",
            group = "Default Group",
            name = "PreviewSectionTitleWithBelow",
            description = "",
            content = { PreviewSectionTitleWithBelow(previewParam) },
            isDefaultStyle = false
        )
    }.toList()
