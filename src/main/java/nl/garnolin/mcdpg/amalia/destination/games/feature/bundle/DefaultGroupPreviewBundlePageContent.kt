package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider

import vd.b_2

// One preview entry per screen config, keyed by its index.
val defaultGroupPreviewBundlePageContentPreviews: List<b_2> =
    ScreenConfigPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.bundle_null_DefaultGroup_PreviewBundlePageContent_0_null_$index",
            "Default Group",
            "PreviewBundlePageContent",
            "",
            { PreviewBundlePageContent(previewParam) },
            null,
            false,
        )
    }.toList()
