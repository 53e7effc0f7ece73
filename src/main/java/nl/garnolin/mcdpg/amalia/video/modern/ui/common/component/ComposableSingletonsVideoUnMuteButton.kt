/*
 * Holds two composable lambdas for the unmute button preview. One is a row with the localized
 * UnMute label. The other draws VideoUnMuteButton with a click that does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoUnMuteButton {
    /**
     * The label is looked up through provideString with StringKey.Media.Video.UnMute.
     */
    @JvmField
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text(text = provideString(StringKey.Media.Video.UnMute))
    }

    /**
     * The empty lambda is passed by position as the first parameter of VideoUnMuteButton.
     */
    @JvmField
    internal var lambda2: @Composable () -> Unit = {
        VideoUnMuteButton({})
    }
}
