package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

/**
 * Preview for the [PreviewPodcastBookmarksEmptyTile]
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksEmptyTile: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark_null_DefaultGroup_PreviewPodcastBookmarksEmptyTile_0_null", "Default Group", "PreviewPodcastBookmarksEmptyTile", "", @Composable { PreviewPodcastBookmarksEmptyTile() }, null, false)
