/*
 * Shows the disclaimer text as a centred, full-width block in the theme's quaternary colour and
 * body2 style, with 10 dp side and 20 dp vertical padding. A Pixel 6 Pro preview composes it with
 * fake disclaimer data inside the destination's preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.AmaliaVideoFakeDataFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
internal fun VideoDisclaimer(
    data: AmaliaVideoDisclaimerData,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAmaliaColors.current
    val textStyles = LocalAmaliaTypography.current

    // The caller's modifier comes first, so its padding adds to this padding. For example, 8 dp
    // from the caller plus 10 dp here gives an 18 dp horizontal inset.
    Text(
        text = data.text,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
                vertical = 20.dp,
            ),
        color = colors.quaternary,
        style = textStyles.body2,
        textAlign = TextAlign.Center,
    )
}

/**
 * showSystemUi draws the device's status and navigation bars around the content in the IDE
 * preview.
 */
@Composable
@Preview(showSystemUi = true, device = Devices.PIXEL_6_PRO)
fun PreviewVideoDisclaimer() {
    VideoDestinationPreview {
        // The preview wrapper gives no padding, so the component keeps its own fillMaxWidth
        // and padding.
        val modifier = Modifier
        // The default layout shows here because a bare Modifier is passed.
        VideoDisclaimer(
            data = AmaliaVideoFakeDataFactory.getDisclaimerData(),
            modifier = modifier,
        )
    }
}
