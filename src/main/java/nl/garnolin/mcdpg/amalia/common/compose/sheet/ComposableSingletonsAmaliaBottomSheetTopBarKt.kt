package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope

// Empty composable lambda used by the bottom sheet top bar
internal object `ComposableSingletons$AmaliaBottomSheetTopBarKt` {

    /**
     * Renders nothing for any RowScope argument; held once so every use shares one instance.
     */
    internal val lambda_1: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(534956198, false) { _: RowScope, _: Composer, _: Int ->
        } as (RowScope, Composer, Int) -> Unit
}
