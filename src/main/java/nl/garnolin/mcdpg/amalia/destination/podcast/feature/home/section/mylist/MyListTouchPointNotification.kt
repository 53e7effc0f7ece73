/*
 * Draws a pill-shaped badge whose outline and bold text share one caller-given colour over a
 * theme-coloured fill. A preview wrapper shows it in red inside the project's Preview container.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun MyListTouchPointNotification(
    backgroundColor: Color,
    text: String,
    modifier: Modifier = Modifier
) {
    // A 100 percent corner size rounds each corner by half the shorter side, so the badge is a
    // pill, or a circle when square.
    val shape = RoundedCornerShape(100)
    // Order matters: the 2dp padding after the 2dp border insets the fill by the stroke width so
    // it sits inside the ring. The 12dp minimum keeps a one-character label from shrinking below
    // that width.
    Box(
        modifier = modifier
            .border(2.dp, backgroundColor, shape)
            .padding(2.dp)
            .background(LocalPodcastDestinationColors.current.defaultTitle, shape)
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .widthIn(min = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = backgroundColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Only the text varies; the colour is fixed to red for preview.
 */
@Composable
fun PreviewMyListTouchPointNotification(
    text: String
) {
    Preview {
        MyListTouchPointNotification(
            backgroundColor = Color.Red,
            text = text
        )
    }
}
