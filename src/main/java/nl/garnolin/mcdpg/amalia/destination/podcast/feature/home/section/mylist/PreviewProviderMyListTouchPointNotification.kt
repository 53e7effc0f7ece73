package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * A [CollectionPreviewParameterProvider] for the my list touch point notification preview.
 *
 * Provides the values "", "1", "11" and "111".
 */
class PreviewProviderMyListTouchPointNotification : CollectionPreviewParameterProvider<String>(
    List(4) { count -> List(count) { "1" }.joinToString("") },
)
