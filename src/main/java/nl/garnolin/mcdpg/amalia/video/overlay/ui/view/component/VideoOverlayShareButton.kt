/*
 * Shows a share icon for the recommendation that is currently playing and reports taps through
 * onAction as a ShareClick carrying that recommendation and its share info. If nothing is playing,
 * or the playing item has no share info, nothing is emitted, so no space is taken in the layout.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.overlay.ui.R
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayAction
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.VideoOverlayState
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.recommendations
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme.LocalVideoOverlayColors

@Composable
internal fun VideoOverlayShareButton(state: VideoOverlayState, onAction: (VideoOverlayAction) -> Unit, modifier: Modifier = Modifier) {
    val colorScheme = LocalVideoOverlayColors.current

    // A null recommendations list and a list with no playing entry both give null; if several
    // entries are playing, the first one in list order is used.
    val currentRecommendation = state.recommendations?.firstOrNull { it.isPlaying }
    val shareInfo = currentRecommendation?.shareInfo
    // Checking both captured values lets the click lambda use them as non-null.
    if (currentRecommendation != null && shareInfo != null) {
        IconButton(
            onClick = { onAction(VideoOverlayAction.ShareClick(currentRecommendation, shareInfo)) },
            modifier = modifier,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.mcdpg_ic_share),
                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                tint = colorScheme.onBackground,
            )
        }
    }
}
