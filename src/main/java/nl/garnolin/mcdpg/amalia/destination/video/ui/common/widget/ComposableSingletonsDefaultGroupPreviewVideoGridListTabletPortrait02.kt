/*
 * Stores a composable lambda calling PreviewVideoGridList, with the same body as the other two
 * grid-list values.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val gridListTabletPortrait02Preview = @Composable {
    PreviewVideoGridList()
}
