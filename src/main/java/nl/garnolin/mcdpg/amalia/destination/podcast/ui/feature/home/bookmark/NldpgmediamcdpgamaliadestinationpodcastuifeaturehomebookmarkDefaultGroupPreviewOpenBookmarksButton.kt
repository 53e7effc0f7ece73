/*
 * Turns every value from PodcastDestinationPreviewThemeProvider into a Showkase browser entry for
 * PreviewOpenBookmarksButton, in the provider's order, and ends each entry id with that value's
 * index so entries built from different values get distinct ids.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview for the [PreviewOpenBookmarksButton]
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewOpenBookmarksButton: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence()
        .mapIndexed { i, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewOpenBookmarksButton_0_null_$i", "Default Group", "PreviewOpenBookmarksButton", "", @Composable {
            // The lambda captures its own previewParam, and PreviewOpenBookmarksButton runs only
            // when the browser composes this entry, not while the list is built.
            PreviewOpenBookmarksButton(previewParam)}, null, false) }
        .toList()
