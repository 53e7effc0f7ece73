/*
 * Holds two shared composable lambdas: one draws a single VideoSquareSkeleton, and the other draws
 * VideoGridListSkeleton. Each lambda is built once and then reused from its static field.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquareSkeleton

object `ComposableSingletons$VideoGridListSkeletonKt`
{
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1017664674, false) @Composable {
            // VideoSquareSkeleton is called with no arguments, so all of its parameters keep their
            // defaults.
            VideoSquareSkeleton()
        } as Function2<Composer, Int, Unit>

    @JvmField
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-738329203, false) @Composable {
        // The modifier is built from the bare Modifier companion, so the skeleton picks up no
        // outer modifier from whoever calls this lambda.
        VideoGridListSkeleton(
            modifier = k0_2.f(Modifier, 0.0F, 1, null)
        )
    } as Function2<Composer, Int, Unit>
}
