package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview

/**
 * Amalia video un-mute button.
 *
 * @param onClick The callback to be invoked when this button is clicked.
 * @param modifier The modifier to apply to this component.
 */
@Composable
internal fun VideoUnMuteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Passes onClick and modifier through unchanged. Only the unmuted icon sets this apart.
    VideoActionButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // No content description is set on the unmuted icon.
        Icon(
            painter = painterResource(R.drawable.ic_amalia_player_unmuted_button),
            contentDescription = null
        )
    }
}

@Preview
@Composable
private fun PreviewVideoUnMuteButton() {
    VideoPreview {
        VideoUnMuteButton(onClick = { })
    }
}
