/*
 * Holds the colors and the two text styles that a themed audio embed reads. Because these are data
 * classes, themes compare by value and can be copied with changes.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ArticleAudioEmbedTheme(val colors: Colors, val typography: Typography) {
    data class Colors(
        val background: Color,
        val onBackground: Color,
        val buttonBackground: Color,
        val buttonForeground: Color,
        val divider: Color,
        val progress: Color
    )

    data class Typography(val small: TextStyle, val large: TextStyle)
}
