package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme.Typography

internal object ArticleAudioEmbedThemeTypographyProvider {

    /** The small style is for the duration and messages, the large one for the start label. */
    fun create(fontFamily: FontFamily): Typography = Typography(
        small = TextStyle(fontFamily = fontFamily, fontSize = 12.sp),
        large = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    )
}
