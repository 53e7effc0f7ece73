/*
 * Holds the body of one skeleton placeholder row in the playlist embed section, keyed by its index
 * in a lazy list.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

object ComposableSingletonsPodcastPlaylistEmbedSectionMainKt {

    internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
        if (index > 0) {
            // The divider is faint white at 20% alpha and inset 16dp on each side.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AmaliaColors.white.copy(alpha = 0.2f)
            )
        }
        PodcastPlaylistEmbedSkeletonItem(Modifier.fillMaxWidth())
    }
}
