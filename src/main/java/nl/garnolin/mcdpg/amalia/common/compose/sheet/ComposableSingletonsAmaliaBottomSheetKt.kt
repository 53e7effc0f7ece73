package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope

// Empty composable lambdas used by the bottom sheet
internal object `ComposableSingletons$AmaliaBottomSheetKt` {

    /**
     * Renders nothing; held once here so every use shares the same instance.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1713799096, false) { _: Composer, _: Int ->
        } as (Composer, Int) -> Unit

    /**
     * Also empty, taking an extra RowScope first argument.
     */
    internal val lambda_2: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-270577896, false) { _: RowScope, _: Composer, _: Int ->
        } as (RowScope, Composer, Int) -> Unit
}
