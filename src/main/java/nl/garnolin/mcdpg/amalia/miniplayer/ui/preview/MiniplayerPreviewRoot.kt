/*
 * Wraps preview content in MiniplayerThemeRoot with the given theme data and a
 * MiniplayerTheme.Factory built from the composition's current Context, so previews render inside
 * the miniplayer theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerThemeRoot

@Composable
internal fun PreviewRoot(
    theme: MCDPGMiniplayerThemeData,
    content: @Composable () -> Unit
) = MiniplayerThemeRoot(
    themeData = theme,
    themeFactory = MiniplayerTheme.Factory(LocalContext.current),
    content = content
)
