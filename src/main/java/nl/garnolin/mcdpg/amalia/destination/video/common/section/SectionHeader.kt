/*
 * Renders the heading of a content section in Compose: one row holding the title and, when
 * present, an underlined link text pushed to the right edge, then an optional subtitle beneath it.
 * Colors and text styles are read from the video destination composition locals, not passed in.
 * The skeleton flag is applied to the title and link text only, never to the subtitle. The two
 * preview annotations render the same sample header in day and night UI mode.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

/**
 * Nullable fields of data decide what is drawn: a null linkText drops the link text, and a null
 * subtitle drops the subtitle and its spacer. onLinkClick receives the header's NavLink only when
 * one is set.
 */
@Composable
fun SectionHeader(
    data: SectionHeaderData,
    onLinkClick: (NavLink) -> Unit,
    showAsSkeleton: Boolean = false
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row's spacedBy 8.dp adds a gap between each child, so the title, spacer and link
        // text are at least 8.dp apart.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                color = colors.titleText,
                overflow = TextOverflow.Ellipsis,
                style = typography.sectionTitle
            )
            // The weighted spacer takes all width left in the row, which pushes the link text to
            // the far end while the title stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            // The link text is shown whenever linkText is set, but clicks are enabled only when
            // link is also non-null. With a null link, as in the preview, the text is underlined
            // yet does nothing when tapped.
            data.linkText?.let { linkText ->
                Text(
                    text = linkText,
                    modifier =
                        Modifier
                            .clickable(enabled = data.link != null) { data.link?.let { link -> onLinkClick(link) } }
                            .skeleton(isVisible = showAsSkeleton),
                    color = colors.titleText,
                    textDecoration = TextDecoration.Underline,
                    style = typography.sectionLink
                )
            }
        }
        // The 5.dp spacer lives inside this block, so a missing subtitle leaves no extra gap under
        // the title row.
        data.subtitle?.let { subtitle ->
            Spacer(modifier = Modifier.height(5.dp))
            // No color is given here, so the subtitle takes its color from the style.
            Text(
                text = subtitle,
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp),
                style = typography.sectionSubtitle
            )
        }
    }
}

@Composable
@androidx.compose.ui.tooling.preview.Preview(
    name = "Day mode",
    uiMode = UI_MODE_NIGHT_NO,
    group = "SectionHeader"
)
/**
 * The night variant sets its own dark background color so the header is shown against a night-like
 * surface.
 */
@androidx.compose.ui.tooling.preview.Preview(
    name = "Night mode",
    uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0xff0d1b25,
    group = "SectionHeader"
)
fun PreviewSectionHeader() {
    Preview {
        SectionHeader(
            data = SectionHeaderData(
                title = "Populair",
                subtitle = "Populair binnen een half uur na publicatie op alle posities op nieuwssite.example of videosite.example, " +
                        "zonder breaking news.",
                link = null,
                linkText = "Meer",
                teaserMetaData = TeaserMetaData(TeaserMetaData.Type.VideoSeries, "preview", null, TeaserMetaData.ListType.Unknown),
            ),
            onLinkClick = {}
        )
    }
}
