/*
 * Holds a composable lambda that previews VideoIconButton with the mcdpg_ic_quality drawable and a
 * click that does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.video.modern.ui.R

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoIconButton {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoIconButton(iconPainter = painterResource(R.drawable.mcdpg_ic_quality), onClick = {})
    }
}
