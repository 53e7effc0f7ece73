/*
 * Holds one empty composable lambda, built once and shared by every reference.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMultipleSessionsPopupKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
    }
}
