package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

/**
 * Compose contents of the media info.
 *
 * @param title The title of the media item.
 * @param subtitle The subtitle of the media item.
 * @param titleColor The color of the title text.
 * @param subtitleColor The color of the subtitle text.
 * @param modifier the Modifier to be applied to this layout node
 */
@Composable
internal fun MiniplayerMediaInfo(
    title: String,
    subtitle: String,
    titleColor: Color,
    subtitleColor: Color,
    modifier: Modifier
) {
    // Size and padding come only from the caller's modifier; this layout adds none.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and subtitle are each capped at one line with an ellipsis, so a long text never
        // grows the Column past two lines; the title is 2sp larger and bold to rank above the
        // subtitle.
        Text(
            text = title,
            color = titleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = subtitle,
            color = subtitleColor,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * This preview simulates the [MiniplayerMediaInfo] together with an [PreviewRoot].
 *
 * @param theme the theme for preview.
 */
@Composable
internal fun PreviewMiniplayerMediaInfo(theme: PreviewTheme) {
    // The theme is built from the current Context before PreviewRoot, so the preview takes its
    // title and subtitle colors from that theme rather than fixed values.
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)

    PreviewRoot(previewTheme = theme) {
        MiniplayerMediaInfo(
            title = "3. Aan de kust",
            subtitle = "30 jaar Bløf - een podcast van Kustkrant",
            titleColor = miniplayerTheme.colors.mediaItemTitleColor,
            subtitleColor = miniplayerTheme.colors.mediaItemSubtitleColor,
            modifier = Modifier
        )
    }
}
