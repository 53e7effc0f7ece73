/*
 * Builds one preview entry per screen-size category value, each rendering PreviewHomePageContent
 * with that value under the "Default Group" label.
 */
@file:JvmName("NldpgmediamcdpgamaliadestinationpodcastfeaturehomeDefaultGroupPreviewHomePageContentKt")

package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import fc.ComposablePreview
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

/**
 * The index from mapIndexed ends each preview id, so every screen-size variant gets its own
 * distinct id.
 */
@Suppress("LongMethod", "UnusedPrivateMember")
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomeDefaultGroupPreviewHomePageContent = ScreenSizeCategoryPreviewProvider().values.mapIndexed { idx, previewParam ->
    ComposablePreview(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home_null_DefaultGroup_" +
            "PreviewHomePageContent_0_null_$idx",
        "Default Group",
        "PreviewHomePageContent",
        "",
        { -> PreviewHomePageContent(previewParam) }
    )
}.toList()
