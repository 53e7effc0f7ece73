/*
 * Holds one composable lambda that renders the fetched embed from the mock success state, with
 * empty lambdas for both callbacks.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData

internal object `ComposableSingletons$ArticleAudioEmbedFetchedKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ArticleAudioEmbedFetched(ArticleAudioMockData.stateSuccess, {}, {})
    }
}
