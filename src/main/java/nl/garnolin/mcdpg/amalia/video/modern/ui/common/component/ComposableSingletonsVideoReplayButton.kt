/*
 * Holds two composable lambdas for the replay button preview. One is a row with an 18 dp replay
 * icon and the localized Replay label. The other draws VideoReplayButton with a click that does
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.modern.ui.R

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoReplayButton {
    /**
     * The icon has a null contentDescription, so accessibility services rely on the Text label.
     * That label comes from provideString with StringKey.Media.Video.Replay.
     */
    @JvmField
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_replay),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Text(text = provideString(StringKey.Media.Video.Replay))
    }

    /**
     * The empty lambda is passed by position as the first parameter of VideoReplayButton.
     */
    @JvmField
    internal var lambda2: @Composable () -> Unit = {
        VideoReplayButton({})
    }
}
