package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per screen config, keyed by its index.
val defaultGroupPreviewBundlePageContentPreviews: List<ShowkaseBrowserComponent> =
    ScreenConfigPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.bundle_null_DefaultGroup_PreviewBundlePageContent_0_null_$index",
            "Default Group",
            "PreviewBundlePageContent",
            "",
            { PreviewBundlePageContent(previewParam) },
            null,
            false,
        )
    }.toList()
