/*
 * Keeps one shared composable lambda that takes each SnackbarData it is given and renders it with
 * AmaliaSnackbar.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

internal object ComposableSingletonsRootKt {
    @JvmField
    internal var lambda1: @Composable (SnackbarData) -> Unit = { snackBarData ->
        AmaliaSnackbar(snackBarData)
    }
}
