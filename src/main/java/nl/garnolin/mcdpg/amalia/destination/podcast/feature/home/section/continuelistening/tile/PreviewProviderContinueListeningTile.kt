package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

/**
 * Preview parameter provider for the continue listening tile, backed by the mock episodes in progress.
 */
internal class PreviewProviderContinueListeningTile : CollectionPreviewParameterProvider<HistoryItemInProgress>(HomeMockData.episodesInProgress)
