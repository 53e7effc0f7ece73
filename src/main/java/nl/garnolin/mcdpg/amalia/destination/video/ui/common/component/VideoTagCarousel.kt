/*
 * Renders a horizontally scrolling row of tag buttons, each showing an optional icon and a title,
 * and reports a tag's link when it is tapped. VideoTagCarousel lays the tags out in a LazyRow and
 * hands each one to VideoTagItem, which reads colors and typography from the theme's composition
 * locals. The icon comes from matching the tag's icon string to a VideoTagIcon entry and then to a
 * drawable; a missing or unknown key yields 0, which the item treats as no icon. The preview wraps
 * the carousel in VideoDestinationPreview, fed with tagsContent's tags.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Preview(widthDp = 500, heightDp = 500)
@Composable
fun PreviewVideoTagCarousel() {
    VideoDestinationPreview {
        VideoTagCarousel(
            tags = tagsContent.tags.toImmutableList(),
            onLinkClick = {},
        )
    }
}

/**
 * Tags are taken as an ImmutableList, so Compose can treat the parameter as stable and skip
 * recomposing the row when the same list is passed again.
 */
@Composable
fun VideoTagCarousel(
    tags: ImmutableList<AmaliaVideoTagData>,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
) {
    // The content padding sits inside the scrollable area, so the first and last tags start 10dp
    // in from the edges but can still scroll up to them.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        contentPadding = contentPadding,
        modifier = modifier,
    ) {
        items(
            items = tags,
        ) { tag ->
            VideoTagItem(
                data = tag,
                onLinkClick = onLinkClick,
            )
        }
    }
}

@Composable
internal fun VideoTagItem(
    data: AmaliaVideoTagData,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    // The click lambda captures this tag's link, so the caller gets the exact AmaliaVideoNavLink
    // of the tapped tag; the button height is fixed at 38dp whatever the text size.
    Button(
        onClick = { onLinkClick(data.link) },
        modifier = modifier.height(
            height = 38.dp,
        ),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.tertiary,
        ),
        contentPadding = PaddingValues(
            horizontal = 15.dp,
            vertical = 5.dp,
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconResource = data.getIconResource()
            // 0 is getIconResource's result for an unmatched key and is not a valid resource id
            // for painterResource, so the icon is left out and only the text is drawn.
            if (iconResource != 0) {
                Icon(
                    painter = painterResource(iconResource),
                    contentDescription = null,
                    tint = colors.quaternary,
                )
            }
            // A null title renders as empty text rather than hiding the button.
            Text(
                text = data.title ?: "",
                color = colors.quaternary,
                style = typography.button,
            )
        }
    }
}

/**
 * Looks up icon by exact, case-sensitive match on VideoTagIcon.key. Returns 0 when icon is
 * null or matches no key.
 */
private fun AmaliaVideoTagData.getIconResource() = VideoTagIcon.entries
    .find { it.key == icon }
    ?.let { icon ->
        when (icon) {
            // The when is exhaustive over VideoTagIcon, so any new enum entry needs a branch here.
            // Matching is exact: "shows" resolves to Shows rather than Show, while "Shows" matches
            // no key and gives 0.
            VideoTagIcon.Featured -> R.drawable.mcdpg_video_destination_ic_featured
            VideoTagIcon.Discover -> R.drawable.mcdpg_video_destination_ic_discover
            VideoTagIcon.Shows -> R.drawable.mcdpg_video_destination_ic_shows
            VideoTagIcon.Video -> R.drawable.mcdpg_video_destination_ic_video
            VideoTagIcon.Show -> R.drawable.mcdpg_video_destination_ic_show
            VideoTagIcon.Channel -> R.drawable.mcdpg_video_destination_ic_channel
            VideoTagIcon.Arrow -> R.drawable.mcdpg_video_destination_ic_arrow
            VideoTagIcon.Close -> R.drawable.mcdpg_video_destination_ic_close
            VideoTagIcon.Chevron -> R.drawable.mcdpg_video_destination_ic_chevron
            VideoTagIcon.Lock -> R.drawable.mcdpg_ic_lock
        }
    } ?: run { 0 }
