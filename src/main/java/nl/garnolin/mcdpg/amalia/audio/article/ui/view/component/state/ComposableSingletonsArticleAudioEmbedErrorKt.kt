/*
 * Holds composable lambdas as object fields, so each is created once and the same instance is
 * reused on every call.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonRetryContent

internal object `ComposableSingletons$ArticleAudioEmbedErrorKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ControlButtonRetryContent()
    }

    /**
     * Passes an empty lambda, so the error embed's callback has no effect here.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ArticleAudioEmbedError({})
    }
}
