/*
 * Keeps two composable lambdas as single shared instances, each built once from a
 * ComposableSingletonsPeldeRioSkeletonKt block object, so every caller shares one lambda object.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$PeldeRioSkeletonKt`
{
    // @JvmField exposes the lambda as a plain static field with no getter.
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(985248296, false, ComposableSingletonsPeldeRioSkeletonKt1) as Function2<Composer, Int, Unit>

    @JvmField
    internal var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-262016499, false, ComposableSingletonsPeldeRioSkeletonKt2) as Function2<Composer, Int, Unit>
}
