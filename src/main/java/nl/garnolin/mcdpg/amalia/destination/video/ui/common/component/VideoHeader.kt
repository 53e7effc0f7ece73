/*
 * Renders a video section header: a title row with optional underlined link text beside it, and an
 * optional subtitle below. The whole column is collapsed into one accessibility heading node whose
 * description joins the visible texts and whose click action forwards the link. Taps on the link
 * text and the accessibility action both reach the caller through the same onLinkClick callback,
 * each only when data.link is non-null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
fun VideoHeader(
    data: AmaliaVideoHeaderData,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current

    // The caller's modifier comes first, so the padding and header semantics are applied inside
    // whatever size or position it sets.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier =
            modifier
                .padding(top = 16.dp, bottom = 4.dp)
                // Expose the whole header as one node; the link becomes its click action
                .clearAndSetSemantics {
                    heading()
                    // listOfNotNull skips a missing subtitle or link text, and joinToString uses
                    // ", " as separator; title "Video Title", subtitle "Video Description" and no
                    // link text give "Video Title, Video Description".
                    contentDescription = listOfNotNull(data.title, data.subtitle, data.linkText).joinToString()
                    // The click action is registered only when a link exists; returning true
                    // reports the action as handled.
                    data.link?.let { link ->
                        onClick {
                            onLinkClick(link)
                            true
                        }
                    }
                },
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Weight 1 gives the title all width left after the link text, so a long title is cut
            // to one ellipsized line instead of pushing the link away.
            Text(
                text = data.title,
                modifier = Modifier.weight(1f),
                color = colors.quaternary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.heading2,
            )
            // The link text can show without a link; the clickable is then disabled and ignores
            // taps.
            data.linkText?.let { linkText ->
                Text(
                    text = linkText,
                    modifier =
                        Modifier.clickable(enabled = data.link != null) {
                            data.link?.let { onLinkClick(it) }
                        },
                    color = colors.quaternary,
                    textDecoration = TextDecoration.Underline,
                    maxLines = 1,
                    style = typography.body3.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        // The subtitle may wrap to a second line before it is ellipsized.
        data.subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                color = colors.quaternary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.body1,
            )
        }
    }
}

@Composable
fun PreviewVideoHeader() {
    VideoDestinationPreview {
        // No link text is given, so only the title and subtitle show, but link is a non-null
        // value, so the header node still gets a click action.
        VideoHeader(
            data =
                AmaliaVideoHeaderData(
                    title = "Video Title",
                    subtitle = "Video Description",
                    linkText = null,
                    link = AmaliaVideoNavLink.None,
                ),
            onLinkClick = {},
            modifier = Modifier,
        )
    }
}
