/*
 * Holds a single composable lambda that draws VideoHeroSkeleton with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object VideoHeroSkeletonSingletons {

    @Suppress("ktlint:compose:lambda-param-event-naming-check")
    val lambda1 = @Composable {
        VideoHeroSkeleton()
    }
}
