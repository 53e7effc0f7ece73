/*
 * Feeds the line-shaped segment drawable into the shared progress bar and passes the caller's
 * modifier through for sizing. The preview uses the default modifier inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
fun ArticleAudioEmbedProgressBarLine(modifier: Modifier = Modifier) {
    ArticleAudioEmbedProgressBar(R.drawable.mcdpg_ic_article_audio_progress_line, modifier)
}

@Preview
@Composable
internal fun PreviewArticleAudioEmbedProgressBarLine() {
    PreviewRoot {
        ArticleAudioEmbedProgressBarLine()
    }
}
