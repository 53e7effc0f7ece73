package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The local theme composition for the [MiniplayerTheme] settings.
 */
val LocalMiniplayerTheme: ProvidableCompositionLocal<MiniplayerTheme> = staticCompositionLocalOf {
    // Reading this without a provider above in the composition throws, instead of falling back to
    // a default theme.
    error("MiniplayerTheme not provided")
}
