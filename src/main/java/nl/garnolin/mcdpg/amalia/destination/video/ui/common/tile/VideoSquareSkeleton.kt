package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox

/**
 * The loading placeholder of a video tile in a grid: a 16:9 image and a line of title.
 */
@Composable
internal fun VideoSquareSkeleton(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        VideoSkeletonBox(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        VideoSkeletonBox(modifier = Modifier.fillMaxWidth().height(16.dp))
    }
}

/**
 * The loading placeholder of a video card in a page's grid; a card has the square tile's shape.
 */
@Composable
internal fun VideoCardSkeleton(modifier: Modifier = Modifier) = VideoSquareSkeleton(modifier)
