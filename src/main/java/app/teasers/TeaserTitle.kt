/*
 * Draws an article title in white, left-aligned, cut to at most four lines with an ellipsis.
 * Advertorials use a bold slab font and every other article uses the theme's title font. Reduced
 * and small formats get fixed text and line sizes; only other formats use the caller's sizes.
 */
package app.teasers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.layout.TeaserLayoutFormat
import app.layout.isReducedFormat
import app.layout.isSmallFormat
import app.theme.titleFont
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun TeaserTitle(
    article: ArticleItem,
    teaserLayoutFormat: TeaserLayoutFormat,
    titleSize: TextUnit = 22.sp,
    subtitleSize: TextUnit = 26.sp,
) {
    // A null title renders as empty text.
    val text = article.title ?: ""

    // determine font for advertorials
    val fontFamily = if (article.isAdvertorial()) {
        Font(
            R.font.roboto_slab_bold,
            FontWeight.Bold,
        ).toFontFamily()
    } else {
        FontFamily(titleFont())
    }
    // decide to shrink the fontsize if required
    val annotatedSize = if (teaserLayoutFormat.isReducedFormat()) 18.sp
    else if (teaserLayoutFormat.isSmallFormat()) {
        16.sp
    } else titleSize

    // Used as line height: reduced gives 18sp text on 22sp lines, small gives 16sp on 20sp, other
    // formats use subtitleSize, 26sp by default.
    val howBigShouldThisBe = if (teaserLayoutFormat.isReducedFormat()) {
        22.sp
    } else if (teaserLayoutFormat.isSmallFormat()) 20.sp else subtitleSize

    Text(
        text = text, modifier = Modifier, lineHeight = howBigShouldThisBe,
        overflow = TextOverflow.Ellipsis, maxLines = 4,
        style = TextStyle(
            color = Color.White,
            fontSize = annotatedSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start,
        ),
    )
}
