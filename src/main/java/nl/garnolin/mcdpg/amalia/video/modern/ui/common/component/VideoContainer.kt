/*
 * Gives any video content a Box that is filled with the current video theme's background color.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors

@Composable
fun VideoContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The background comes after the caller's modifier, so any padding the caller adds also
    // shrinks the colored area.
    Box(modifier.background(LocalVideoColors.current.background)) {
        content()
    }
}
