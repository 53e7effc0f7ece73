package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview for the [PreviewPodcastBookmarksEmptyTileLargeFont]
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksEmptyTileLargeFont: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewPodcastBookmarksEmptyTileLargeFont_0_null", "Default Group", "PreviewPodcastBookmarksEmptyTileLargeFont", "", @Composable { PreviewPodcastBookmarksEmptyTileLargeFont() }, null, false)
