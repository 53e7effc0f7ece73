/*
 * Renders a video's detail block as a padded vertical stack: the title with either a live-event
 * label or a publication date under it, an optional description, and then every link bar between
 * two dividers. Theme colours and text styles come from the enclosing composition locals. The
 * click callback and the favourites and push parameters are handed unchanged to each link bar, and
 * the composable keeps no state of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDetailsData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoDescription
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoDivider
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoLiveDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoPublicationDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
public fun VideoDetails(
    data: AmaliaVideoDetailsData,
    onLinkClick: (link: AmaliaVideoNavLink) -> Unit,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
    modifier: Modifier = Modifier,
) {
    // Both are read once per composition; the title and the date labels use the quaternary colour.
    val colors = LocalAmaliaColors.current
    val textStyles = LocalAmaliaTypography.current

    // The caller's modifier is applied first, so the 10 dp side padding sits inside it. The 16 dp
    // gaps fall only between children that are present, so a missing description leaves a single
    // gap and not two.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and date label, merged for accessibility when it is a live event.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = data.liveEvent != null) {},
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title becomes an empty string, so the heading slot is always composed.
            Text(
                text = data.title ?: "",
                color = colors.quaternary,
                style = textStyles.heading1,
            )
            // These are copied to locals so that the null checks below smart-cast them for the
            // calls.
            val liveEvent = data.liveEvent
            val publicationTimestamp = data.publicationTimestamp
            // A live event takes precedence. If both are set, only the live label shows, and the
            // merge above also applies only in that case. If neither is set, the inner column
            // holds just the title.
            when {
                liveEvent != null -> {
                    VideoLiveDateLabel(
                        data = liveEvent,
                        color = colors.quaternary,
                        style = textStyles.body1,
                    )
                }

                publicationTimestamp != null -> {
                    VideoPublicationDateLabel(
                        timestamp = publicationTimestamp,
                        color = colors.quaternary,
                        style = textStyles.body1,
                    )
                }
            }
        }
        // No placeholder is composed for a null description, so no extra spacing is added.
        data.description?.let {
            VideoDescription(
                text = it,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Second column for link bars.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both dividers are always drawn, so an empty linkBars list still leaves two dividers
            // 12 dp apart.
            VideoDivider()
            // One bar is drawn per entry, in list order, and all of them share the same callback
            // and parameters.
            data.linkBars.forEach { linkBar ->
                VideoLinkBar(
                    data = linkBar,
                    onLinkClick = onLinkClick,
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                )
            }
            VideoDivider()
        }
    }
}
