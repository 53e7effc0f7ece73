package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview for the [PreviewPodcastBookmarksEmptyTile]
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksEmptyTile: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewPodcastBookmarksEmptyTile_0_null", "Default Group", "PreviewPodcastBookmarksEmptyTile", "", @Composable { PreviewPodcastBookmarksEmptyTile() }, null, false)
