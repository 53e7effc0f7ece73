package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a game overlay component in light and in dark theme. */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class GameOverlayThemePreview
