package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope as l0_2

// Empty composable lambda used by the bottom sheet top bar
internal object `ComposableSingletons$AmaliaBottomSheetTopBarKt` {

    /**
     * Renders nothing for any l0_2 argument; held once so every use shares one instance.
     */
    internal val lambda_1: (l0_2, Composer, Int) -> Unit =
        composableLambdaInstance(534956198, false) { _: l0_2, _: Composer, _: Int ->
        } as (l0_2, Composer, Int) -> Unit
}
