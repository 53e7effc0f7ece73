/*
 * Renders a clickout as an action button labelled with its title, and reports a tap by handing
 * that same clickout back to the caller.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoClickout

@Preview
@Composable
fun PreviewVideoClickOut() {
    VideoPreview {
        VideoClickOut(clickout = AmaliaVideoClickout("Click me", "http://www.google.nl", 0), onClick = {})
    }
}

@Composable
fun VideoClickOut(
    clickout: AmaliaVideoClickout,
    onClick: (AmaliaVideoClickout) -> Unit,
    modifier: Modifier = Modifier
) {
    // Wrapping onClick binds this clickout, so one shared handler can serve several buttons and
    // still tell them apart.
    VideoActionButton(
        onClick = { onClick(clickout) },
        modifier
    ) {
        Text(text = clickout.title)
    }
}
