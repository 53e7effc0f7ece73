/*
 * Keeps composable lambdas as fields of one object so every use shares the same instance; lambda3
 * nests lambda2 as the content of a transparent Surface, so the toolbar draws without a background
 * colour of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

// Composable lambdas shared by the floating toolbar and its preview.
internal object ComposableSingletonsFloatingToolbar {

    /**
     * White close icon with a localized content description for accessibility.
     */
    internal val lambda1: @Composable () -> Unit = {
        val imageVector = Icons.Default.Close

        val description = provideString(StringKey.Common.ContentDescription.Close)
        Icon(
            imageVector,
            description, tint = AmaliaColors.White)
    }

    /**
     * FloatingToolbar gets an empty lambda as its first argument, so that callback has no effect
     * here.
     */
    internal val lambda2: @Composable () -> Unit = {
        FloatingToolbar({})
    }

    internal val lambda3: @Composable () -> Unit = {
        Surface(color = Color.Transparent, content = lambda2)
    }
}
