/*
 * Keeps two composable lambdas, each rendering SessionListForPreview, as fields built once and
 * shared by every caller.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

@Suppress("SpellCheckingInspection")
internal object ComposableSingletonsPopupSessionListKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        SessionListForPreview()
    }
    @JvmField
    val lambda2: @Composable () -> Unit = {
        SessionListForPreview()
    }
}
