/*
 * Draws the tappable "my list" card on the podcast home screen. The card wraps
 * MyListTouchPointContent and can show a notification badge stacked on top of it. The same
 * imageSize value sizes the content icon and offsets the badge, so the two stay lined up.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun MyListTouchPoint(onClick: () -> Unit, notificationText: String, showAsSkeleton: Boolean = false) {
    val colors = LocalPodcastDestinationColors.current
    // This is shared with the content icon, and the badge's start padding is half of it (30dp / 2
    // = 15dp), which places the badge over the icon.
    val imageSize = 30.dp

    // Modifier order matters: the first 10dp padding sits outside the click area and background,
    // while the 15dp padding insets the content inside the coloured shape.
    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .clickable { onClick() }
            .background(colors.surface, RoundedCornerShape(5.dp))
            .padding(horizontal = 15.dp)
            .skeleton(showAsSkeleton = showAsSkeleton),
    ) {
        MyListTouchPointContent(imageSize)
        // A blank or whitespace-only text shows no badge at all.
        if (notificationText.isNotBlank()) {
            // Box stacks its children, so this is drawn over the content, starting from the
            // top-start corner and shifted by its padding.
            MyListTouchPointNotification(
                backgroundColor = colors.surface,
                text = notificationText,
                modifier = Modifier.padding(start = imageSize / 2, top = 4.dp),
            )
        }
    }
}

/**
 * The preview takes the badge text as a parameter, so it can show both states, and it leaves
 * showAsSkeleton at its default of false.
 */
@Composable
internal fun PreviewMyListTouchPoint(notificationText: String) =
    Preview { MyListTouchPoint(onClick = {}, notificationText = notificationText) }
