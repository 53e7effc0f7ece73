/*
 * Draws a compact live badge: a rounded container holding a small dot beside the localized live
 * label. Colours and text style come from the video theme's composition locals, and a preview
 * shows the badge in both light and dark themes.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.LocalVideoTypography

/**
 * PreviewLightDark renders one preview per system theme, so the theme-derived colours can be
 * checked in both.
 */
@PreviewLightDark
@Composable
internal fun PreviewVideoLiveIndicator() {
    VideoPreview {
        VideoLiveIndicator()
    }
}

/**
 * The caller's modifier is applied before the background and padding, so any size or offset it
 * sets applies to the whole badge, container included.
 */
@Composable
public fun VideoLiveIndicator(
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current

    // The background comes before the padding, so the container colour also fills the 10 dp by 5
    // dp padded area. spacedBy puts 5 dp between the dot and the label and centres them if the row
    // is wider than its content.
    Row(
        modifier = modifier
            .background(
                color = colors.container,
                shape = RoundedCornerShape(5.dp),
            )
            .padding(
                horizontal = 10.dp,
                vertical = 5.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(9.dp)
                .background(
                    color = colors.liveIndicator,
                    shape = CircleShape,
                ),
        )
        // The label is looked up by string key, so its text follows the app's localized strings
        // rather than a fixed literal.
        Text(
            text = provideString(StringKey.Media.Video.Live),
            color = colors.content,
            style = typography.liveIndicator,
        )
    }
}
