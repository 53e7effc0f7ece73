/*
 * Draws a progress bar by repeating one segment drawable side by side in a horizontal lazy row,
 * tinted with the theme's progress colour. The caller's modifier sets the bar's width and height.
 * Each segment scales to that height, so the bar's width decides how many segments show.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
fun ArticleAudioEmbedProgressBar(@DrawableRes segmentRes: Int, modifier: Modifier = Modifier) {
    val playerColors = LocalArticleAudioEmbedTheme.current.colors

    // Repeats the segment drawable endlessly; the modifier clips it to the bar's size
    LazyRow(modifier = modifier) {
        // Int.MAX_VALUE makes the row effectively unbounded, and LazyRow composes only the items
        // that fit the viewport. For example, if segments scale to 30 dp wide, a 270 dp bar
        // composes about nine.
        items(Int.MAX_VALUE) {
            // FillHeight scales each segment to the row height with its proportions kept.
            // CenterStart anchors it left so that consecutive segments line up. A null description
            // leaves the segments without an accessibility label.
            Image(
                painter = painterResource(segmentRes),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(playerColors.progress)
            )
        }
    }
}

/**
 * Gives the bar a fixed 270 × 10 dp size, which real callers supply through the modifier.
 */
@Preview
@Composable
internal fun PreviewArticleAudioEmbedProgressBar() {
    ArticleAudioEmbedProgressBar(
        R.drawable.mcdpg_ic_article_audio_progress_wave,
        modifier = Modifier
            .width(270.dp)
            .height(10.dp)
    )
}
