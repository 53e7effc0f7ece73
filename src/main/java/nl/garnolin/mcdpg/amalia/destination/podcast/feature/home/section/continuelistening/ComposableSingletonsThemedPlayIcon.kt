/*
 * Holds one composable lambda, created once in an object and reused on every access, that draws
 * ThemedPlayIcon at a fixed 30dp square size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsThemedPlayIconKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        ThemedPlayIcon(Modifier.size(30.dp))
    }
}
