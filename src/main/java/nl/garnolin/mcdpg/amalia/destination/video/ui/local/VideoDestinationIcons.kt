/*
 * Makes one MCDPGVideoDestinationIcons value readable by every composable inside a provider, so
 * the icons need not be passed down as parameters through each call.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationIcons

public val LocalVideoDestinationIcons: ProvidableCompositionLocal<MCDPGVideoDestinationIcons> =
    staticCompositionLocalOf<MCDPGVideoDestinationIcons> {
        // Any composable that reads the local without an enclosing provider throws
        // IllegalStateException, so there is no fallback icon set.
        error("VideoDestinationIcons not provided")
    }

@Composable
public fun VideoDestinationIconsProvider(
    icons: MCDPGVideoDestinationIcons,
    content: @Composable () -> Unit
) {
    // Because the local is static, providing a different icons value recomposes the whole content.
    CompositionLocalProvider(
        LocalVideoDestinationIcons provides icons,
        content = content
    )
}
