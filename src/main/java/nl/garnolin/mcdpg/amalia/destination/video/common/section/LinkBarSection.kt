/*
 * Draws a link bar as a row holding an image, text and a forward arrow, which can also be shown as
 * a skeleton placeholder. The whole row passes its link to the caller's click handler, and only
 * when the data has a link. In skeleton mode the image and text get the skeleton modifier and the
 * arrow takes the skeleton background color. A preview renders the first mock entry on the theme
 * background.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

@Composable
internal fun LinkBarSection(
    linkBarSectionData: LinkBarData,
    onLinkClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // Clicking is enabled only when a link exists, and the safe call in the lambda passes only a
    // non-null link to onLinkClick.
    Row(
        modifier = modifier
            .padding(
                horizontal = 10.dp
            )
            .clickable(
                enabled = linkBarSectionData.link != null,
                onClick = { linkBarSectionData.link?.let(onLinkClick) }
            )
    ) {
        // The image is fixed at 64dp wide and cropped to fill its bounds, and the link text serves
        // as its content description.
        AsyncImage(
            modifier = Modifier
                .width(64.dp)
                .align(Alignment.CenterVertically)
                // While shown as a skeleton the image gets a fixed height
                .skeleton(
                    isVisible = showAsSkeleton
                ) { height(94.dp) },
            model = linkBarSectionData.imageUrl,
            contentDescription = linkBarSectionData.text,
            contentScale = ContentScale.Crop,
            placeholder = previewPlaceholder()
        )

        // weight(1f) gives the text all the width left after the image and the arrow, so the arrow
        // stays at the end of the row.
        Text(
            modifier = Modifier
                .padding(10.dp)
                .weight(1f)
                .align(Alignment.CenterVertically)
                .skeleton(
                    isVisible = showAsSkeleton
                ),
            text = linkBarSectionData.text,
            color = colors.titleText,
            style = typography.linkBar
            // TODO No maxLines?
        )

        // In skeleton mode the arrow takes the skeleton background color. It is decorative, so it
        // has no content description.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            imageVector = Icons.Default.ArrowForward,
            tint = if (!showAsSkeleton) colors.iconTint else colors.skeletonBackground,
            contentDescription = null
        )
    }
}

@Composable
internal fun PreviewProductionLinkBarSection(
    showAsSkeleton: Boolean
) {
    Preview {
        // first() throws if the mock list is empty, and the background modifier puts the content
        // on the theme background color.
        LinkBarSection(
            linkBarSectionData = ProductionMockData.linkBarSectionDataList.first(),
            onLinkClick = {},
            modifier = Modifier
                .background(
                    color = LocalVideoDestinationColors.current.background
                ),
            showAsSkeleton = showAsSkeleton
        )
    }
}
