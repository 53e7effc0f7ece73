/*
 * Shows only the control button's loading content inside Background while the audio loads. It
 * takes no callbacks, and the preview renders it inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonLoadingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

/**
 * Composable to display UI
 * that is shown while the audio is loading.
 *
 */
@Composable
public fun ArticleAudioEmbedLoading() {
    Background {
        ControlButtonLoadingContent()
    }
}

@Composable
public fun PreviewArticleAudioEmbedLoading() {
    PreviewRoot {
        ArticleAudioEmbedLoading()
    }
}
