/*
 * Holds the default icon size used by VideoIconButton.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object VideoIconButtonDefaults {

    val IconSize: Dp = 24.dp
}
