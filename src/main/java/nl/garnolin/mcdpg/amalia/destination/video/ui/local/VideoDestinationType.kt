/*
 * Makes one MCDPGVideoDestinationType readable by every composable inside a provider, so nested
 * screens can check the current destination type without it being passed as a parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationType

public val LocalVideoDestinationType: ProvidableCompositionLocal<MCDPGVideoDestinationType> =
    staticCompositionLocalOf<MCDPGVideoDestinationType> {
        // Reading the local outside any provider throws IllegalStateException, so there is no
        // default type.
        error("VideoDestinationType not provided")
    }

@Composable
public fun VideoDestinationTypeProvider(
    destinationType: MCDPGVideoDestinationType,
    content: @Composable () -> Unit
) {
    // Being static, a changed destinationType recomposes all of content.
    CompositionLocalProvider(
        LocalVideoDestinationType provides destinationType,
        content = content
    )
}
