/*
 * Supplies six nullable Int values, null and zero among them, as Compose preview parameters, one
 * rendering each.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

class PreviewProviderAudioBundleArticle: CollectionPreviewParameterProvider<Int?>(
    listOf(
        null,
        0,
        1,
        60,
        90,
        91
    )
)
