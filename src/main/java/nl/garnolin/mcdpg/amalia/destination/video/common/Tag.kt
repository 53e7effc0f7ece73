/*
 * Renders a TagData as a tappable pill in the video destination's theme colours and typography.
 * The icon name is turned into a drawable resource once per name, and a tap hands the link to the
 * caller, who decides where to go.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

/**
 * One navigation pill of a [TagCarousel]: the tag's icon (when its name has one) and title; a tap
 * hands the tag's link on.
 */
@Composable
internal fun Tag(
    tag: TagData,
    onLinkClick: (NavLink?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoDestinationColors.current
    // remember, keyed on the icon name, runs the factory again only when the name changes; 0
    // stands for no icon when the tag has no icon name.
    val iconRes = remember(tag.icon) { tag.icon?.let { VideoDestinationDrawableResIconFactory().createFromName(it) } ?: 0 }
    // Clip comes before background and clickable so the fill and the touch ripple keep the pill
    // shape, and 50 percent corners make the ends fully round; padding comes after, so the padded
    // area is tappable too.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(colors.navigationPillBackground)
            .clickable { onLinkClick(tag.link) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 0 is never a valid Android resource id, so painterResource is only called with a
        // resolved icon.
        if (iconRes != 0) {
            Icon(painterResource(iconRes), contentDescription = null, tint = colors.navigationPillText, modifier = Modifier.size(16.dp))
        }
        Text(text = tag.title, color = colors.navigationPillText, style = LocalVideoDestinationTypography.current.navigationPill)
    }
}
