/*
 * Holds one shared composable lambda that draws the "read full article" label for callers that
 * take RowScope content, such as button slots. The label's text, colour and font all come from app
 * resources and the article font. Because the lambda is stored as a property of an object, every
 * caller reuses the same instance.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R
import app.theme.articleFont

object ReadMoreSingletons {
    /**
     * The RowScope receiver lets this be passed directly as row-style content. Inside it, a nested
     * Row keeps the label start-aligned and vertically centred.
     */
    val readFullArticleButton: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The line height equals the 16sp font size, which keeps the label compact. The font
            // family comes from articleFont().
            Text(
                text = stringResource(id = R.string.collections_read_full_article),
                color = colorResource(id = R.color.collections_inlne_read_more_text),
                fontSize = 16.sp,
                fontFamily = FontFamily(articleFont()),
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp,
            )
        }
    }
}
