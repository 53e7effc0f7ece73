package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

/**
 * [NavTransitionSpec] for Amalia Navigation.
 *
 * This object defines navigation transitions for Amalia. It provides a way
 * to manage and customise the transition animations when navigating
 * between screens in the app. The slide direction depends on
 * the [NavAction]: one direction for a [NavAction.Pop] and another for all other types of [NavAction].
 *
 * The object provides a single function `get()` that should be used to
 * access a `NavTransitionSpec` that specifies
 * the desired animations.
 */
object AmaliaNavTransitionSpec {

    /**
     * One spec drives both the enter and exit slides so they stay in step. from and to are
     * ignored; only the action picks the direction.
     */
    fun <T : Any> get(animationSpec: FiniteAnimationSpec<IntOffset> = tween()): NavTransitionSpec<T> =
        object : NavTransitionSpec<T> {
            override fun NavTransitionScope.getContentTransform(
                action: NavAction,
                from: T,
                to: T,
            ): ContentTransform {
                // Only a Pop takes this direction. Every other action takes the other.
                val slideTowards = if (action == NavAction.Pop) {
                    AnimatedContentTransitionScope.SlideDirection.End
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Start
                }
                // Incoming and outgoing content slide the same way and run together through
                // togetherWith.
                return slideIntoContainer(towards = slideTowards, animationSpec = animationSpec).togetherWith(
                    slideOutOfContainer(towards = slideTowards, animationSpec = animationSpec),
                )
            }
        }
}
