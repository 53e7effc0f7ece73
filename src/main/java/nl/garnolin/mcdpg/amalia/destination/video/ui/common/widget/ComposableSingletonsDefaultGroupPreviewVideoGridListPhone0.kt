/*
 * Stores, as an internal value, a composable lambda that calls PreviewVideoGridList with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val gridListPhone0Preview = @Composable {
    PreviewVideoGridList()
}
