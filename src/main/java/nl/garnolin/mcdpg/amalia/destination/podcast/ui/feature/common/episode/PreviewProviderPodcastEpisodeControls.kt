/*
 * Supplies the five listed Int values as preview parameters, so each one yields a separate
 * preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

class PreviewProviderPodcastEpisodeControls : CollectionPreviewParameterProvider<Int>(
    listOf(
        200, 250, 280, 300, 400
    )
)
