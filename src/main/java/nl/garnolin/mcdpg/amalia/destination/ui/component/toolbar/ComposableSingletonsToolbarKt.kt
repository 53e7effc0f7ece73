/*
 * Holds two shared composable lambdas: one that draws nothing and one that shows the fixed text
 * "My title".
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsToolbarKt {
    /**
     * Internal wrapper function.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
    }

    /**
     * Internal wrapper function.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Text(text = "My title")
    }
}
