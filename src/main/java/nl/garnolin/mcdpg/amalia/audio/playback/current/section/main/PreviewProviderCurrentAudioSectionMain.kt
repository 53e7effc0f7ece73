package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * Hands six Int values, 300 through 1000, to CollectionPreviewParameterProvider.
 */
@Suppress("ComponentNameMatchesFileName")
class PreviewProviderCurrentAudioSectionMain : CollectionPreviewParameterProvider<Int>(
    listOf(
        300, 400, 500, 600, 700, 1000
    )
)
