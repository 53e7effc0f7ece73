/*
 * Holds three composable lambdas for the loading state, and the row lambda passes lambda_1 as the
 * control button's content instead of building a new one. In that row, the 1f weight makes the 6
 * dp progress bar fill the width left after the icon, the two 15 dp spacers and the button, and
 * the button's click handler is empty.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonLoadingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.progressbar.ArticleAudioEmbedProgressBarLine

internal object `ComposableSingletons$ArticleAudioEmbedLoadingKt` {
    /**
     * The row below reuses this same instance as its button content.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ControlButtonLoadingContent()
    }

    // Row content: headphone icon, progress bar filling the remaining width, and the loading control button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        HeadphoneIcon()
        Spacer(Modifier.width(15.dp))
        ArticleAudioEmbedProgressBarLine(Modifier.weight(1f).height(6.dp))
        Spacer(Modifier.width(15.dp))
        ControlButton({}, content = lambda_1)
    }

    /**
     * Has no RowScope receiver, so unlike the row lambda it can be called from any composable
     * context.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ArticleAudioEmbedLoading()
    }
}
