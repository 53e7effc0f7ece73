package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox

/**
 * A card placeholder: the image takes the room the title and meta lines leave; a large title has
 * two lines.
 */
@Composable
internal fun ArticleCardWithMetaSkeleton(modifier: Modifier = Modifier, isTitleLarge: Boolean = false) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        VideoSkeletonBox(modifier = Modifier.fillMaxWidth().weight(1f))
        repeat(if (isTitleLarge) 2 else 1) { VideoSkeletonBox(modifier = Modifier.fillMaxWidth().height(14.dp)) }
        VideoSkeletonBox(modifier = Modifier.fillMaxWidth(0.5f).height(10.dp))
    }
}
