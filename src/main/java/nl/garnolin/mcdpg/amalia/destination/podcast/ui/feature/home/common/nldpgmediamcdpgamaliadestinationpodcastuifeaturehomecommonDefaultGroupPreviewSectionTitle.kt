package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the provider, keyed by its index
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionTitle: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionTitle_0_null_$index",
                "Default Group",
                "PreviewSectionTitle",
                "",
                { PreviewSectionTitle(previewParam) },
                null,
                false,
            )
        }
        .toList()
