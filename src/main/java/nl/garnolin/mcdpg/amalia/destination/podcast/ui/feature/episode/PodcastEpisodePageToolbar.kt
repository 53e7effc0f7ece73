/*
 * Renders the top bar of a podcast episode page: an optional logo image as the title, a back
 * button, and share and bookmark actions that appear depending on the page state and a flag. Every
 * tap is reported as a PodcastEpisodePageAction through the one onAction callback, and the toolbar
 * keeps no state of its own. Colors come from LocalPodcastDestinationTheme, so callers must
 * provide that theme, as the preview does by wrapping the toolbar in
 * PodcastDestinationPreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastEpisodePageToolbar(
    state: PodcastEpisodePageState,
    toolbarIconRes: Int?,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastEpisodePageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val toolbarColors = LocalPodcastDestinationTheme.current.colors
    // The safe cast gives null for any state that is not Content, such as Loading, so the values
    // below fall back to no share request and isBookmarked false.
    val content = (state as? PodcastEpisodePageState.Content)
    val shareRequest = content?.shareRequest
    val isBookmarked = content?.isBookmarked ?: false
    CenterAlignedTopAppBar(
        title = {
            if (toolbarIconRes != null) {
                // The height is capped at 45 dp, and the null contentDescription leaves the logo
                // out of accessibility announcements.
                Image(
                    painter = painterResource(id = toolbarIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .heightIn(max = 45.dp),
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = {
                    onAction(PodcastEpisodePageAction.NavigateUp)
                },
            ) {
                // This icon sets no tint, so its color comes from navigationIconContentColor in
                // the colors below, unlike the action icons, which set their tint directly.
                Icon(
                    painter = rememberVectorPainter(image = Icons.Default.ArrowBack),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                    modifier = Modifier.size(24.dp),
                )
            }
        },
        actions = {
            if (shareRequest != null) {
                // The lambda captures shareRequest after the null check, so the Share action
                // always carries a request.
                IconButton(onClick = {
                    onAction(PodcastEpisodePageAction.Share(shareRequest))
                }) {
                    Icon(
                        imageVector = Icons.Default.Share,
                        contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                        modifier = Modifier.size(24.dp),
                        tint = toolbarColors.toolbarForeground,
                    )
                }
            }
            if (isBookmarkingEnabled) {
                // ToggleBookmark receives the status as currently shown, true while the saved icon
                // is visible, and the action handler decides whether to add or remove.
                IconButton(onClick = {
                    onAction(PodcastEpisodePageAction.ToggleBookmark(isBookmarked))
                }) {
                    // The drawable and the description both switch on isBookmarked, so a screen
                    // reader announces remove when the episode is saved and add otherwise.
                    Icon(
                        painter = painterResource(id = if (isBookmarked) R.drawable.mcdpg_ic_podcast_bookmark_saved else R.drawable.mcdpg_ic_podcast_bookmark_add),
                        contentDescription = provideString(if (isBookmarked) StringKey.Common.ContentDescription.Bookmark.Remove else StringKey.Common.ContentDescription.Bookmark.Add),
                        modifier = Modifier.size(24.dp),
                        tint = toolbarColors.toolbarForeground,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = toolbarColors.toolbarBackground,
            navigationIconContentColor = toolbarColors.toolbarForeground,
            actionIconContentColor = toolbarColors.toolbarForeground,
        ),
    )
}

/**
 * With the Loading state, the preview shows only the back button and the bookmark-add icon, with
 * no logo and no share button.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPodcastEpisodePageToolbar() {
    PodcastDestinationPreviewRoot {
        PodcastEpisodePageToolbar(
            state = PodcastEpisodePageState.Loading,
            toolbarIconRes = null,
            isBookmarkingEnabled = true,
            onAction = {},
        )
    }
}
