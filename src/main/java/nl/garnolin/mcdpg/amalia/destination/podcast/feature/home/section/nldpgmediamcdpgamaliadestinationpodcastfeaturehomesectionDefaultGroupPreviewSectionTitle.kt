package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.destination.podcast.preview.ThemePreviewProvider

// One browser component per theme supplied by the preview provider
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewSectionTitle: List<ShowkaseBrowserComponent> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section_null_DefaultGroup_PreviewSectionTitle_0_null_$index",
            "Default Group",
            "PreviewSectionTitle",
            "",
            { PreviewSectionTitle(previewParam) },
            isDefaultStyle = false,
        )
    }.toList()
