/*
 * Builds a NavTransitionSpec for any destination type in which the entering and leaving screens
 * slide horizontally together; both halves share one offset animation spec, a default tween unless
 * one is passed, and only the nav action picks the direction.
 */
package nl.garnolin.mcdpg.amalia.compose.navigation

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

internal object AmaliaNavTransitionSpec {

    fun <T> get(
        animationSpec: FiniteAnimationSpec<IntOffset> = tween(),
    ) = object : NavTransitionSpec<T> {
        override fun NavTransitionScope.getContentTransform(
            action: NavAction,
            from: T,
            to: T,
        ): ContentTransform {
            // Pop slides toward End, reversing the forward motion; every other action slides
            // toward Start.
            val direction = if (action == NavAction.Pop) {
                SlideDirection.End
            } else {
                SlideDirection.Start
            }
            return slideIntoContainer(direction, animationSpec) togetherWith
                slideOutOfContainer(direction, animationSpec)
        }
    }
}
