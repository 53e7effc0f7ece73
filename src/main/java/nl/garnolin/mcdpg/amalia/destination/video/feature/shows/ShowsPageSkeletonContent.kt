package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

/**
 * Adds eight identical placeholder items; changing the count changes how many skeleton rows
 * appear.
 */
internal fun LazyListScope.showsPageSkeletonContent() {
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
    item {
        PlayerSkeletonContent()
    }
}

@Composable
private fun PreviewShowsPageSkeletonContent() {
    // The extension needs a LazyListScope receiver, so the preview wraps it in a LazyColumn.
    Preview {
        LazyColumn {
            showsPageSkeletonContent()
        }
    }
}
