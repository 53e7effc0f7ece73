/*
 * Holds the shared 22 dp icon size for control button content.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.ui.unit.dp

internal object ControlButtonValue {
    val iconSize = 22.dp
}
