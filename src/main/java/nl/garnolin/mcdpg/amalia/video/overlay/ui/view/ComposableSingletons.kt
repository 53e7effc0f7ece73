/*
 * Holds two shared composable lambdas: a skeleton row for lazy lists and a preview of the overlay
 * content.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.component.VideoOverlayItemSkeleton
import nl.garnolin.mcdpg.amalia.video.overlay.ui.view.preview.previewVideoOverlayState

/**
 * The Int index is ignored, so every placeholder row is identical.
 */
internal val skeletonItem: @Composable LazyItemScope.(Int) -> Unit = {
    VideoOverlayItemSkeleton(modifier = Modifier.fillMaxWidth())
}

/**
 * The second argument is an empty lambda, so invoking it in the preview does nothing.
 */
internal val previewContent: @Composable () -> Unit = {
    VideoOverlayContent(
        previewVideoOverlayState,
        {},
    )
}
