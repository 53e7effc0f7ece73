/*
 * Builds one Showkase browser entry for PreviewPodcastBookmarksCarousel per value of
 * PodcastDestinationPreviewThemeProvider, and toList collects them eagerly, so an empty provider
 * gives an empty list. The trailing index keeps ids unique: two values give ids ending in _0 and
 * _1.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview for the [PreviewPodcastBookmarksCarousel]
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksCarousel: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence()
        .mapIndexed { i, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewPodcastBookmarksCarousel_0_null_$i", "Default Group", "PreviewPodcastBookmarksCarousel", "", @Composable {
            // Each entry passes its own previewParam, and the carousel preview is composed only
            // when the browser shows that entry.
            PreviewPodcastBookmarksCarousel(previewParam)}, null, false) }
        .toList()
