/*
 * Holds a fixed 56 dp height for video toolbar layouts.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.ui.unit.dp

internal object VideoToolbarSizing {

    val height = 56.dp
}
