/*
 * Renders a video's meta section as one vertical column: the title, publication date and
 * description texts, then one link bar per entry, then an optional tag carousel, with hairline
 * dividers between the groups. The three texts and every link bar get the same showAsSkeleton
 * flag, so they switch between placeholder and content together. The tag carousel does not get
 * that flag. Clicks from link bars and tags all go to the single onLinkClick callback. A private
 * divider helper keeps the separators alike, and a preview shows the section with mock production
 * data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

/**
 * Displays the meta section with a title, published date, description, linkbars and tag carousel.
 */
@Composable
internal fun MetaDataSection(
    metaSectionData: MetaSectionData,
    onLinkClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Text styles and colors are read from composition locals, so the surrounding theme decides
    // how every text and divider in this section looks.
    val videoDestinationTypography = LocalVideoDestinationTypography.current
    val videoDestinationColors = LocalVideoDestinationColors.current

    Column(
        modifier = modifier,
    ) {
        // The title has 10dp above it but only 5dp below, so it sits closer to the date than the
        // date sits to the description, which has 10dp between them.
        Text(
            text = metaSectionData.title,
            color = videoDestinationColors.titleText,
            style = videoDestinationTypography.videoTitle,
            modifier =
                Modifier
                    .padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 5.dp,
                    )
                    .skeleton(
                        isVisible = showAsSkeleton,
                    ),
        )

        Text(
            text = metaSectionData.publicationDate,
            color = videoDestinationColors.mutedText,
            style = videoDestinationTypography.videoPublicationDate,
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                .skeleton(
                    isVisible = showAsSkeleton,
                ),
        )

        Text(
            text = metaSectionData.description,
            color = videoDestinationColors.bodyText,
            style = videoDestinationTypography.videoDescription,
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                .skeleton(
                    isVisible = showAsSkeleton,
                ),
        )

        // Linkbars
        MetaDataSectionDivider()
        // Link bars are drawn in list order, each with 5dp vertical padding. With an empty list,
        // the divider above is still drawn, so it is followed directly by the tag divider.
        metaSectionData.linkBars.forEach { linkBarData ->
            LinkBarSection(
                linkBarSectionData = linkBarData,
                onLinkClick = onLinkClick,
                modifier = Modifier.padding(
                    vertical = 5.dp,
                ),
                showAsSkeleton = showAsSkeleton,
            )
        }

        // Tags
        MetaDataSectionDivider()
        // When there are no tags, neither the carousel nor its closing divider is drawn, and the
        // section ends on the divider after the link bars.
        if (metaSectionData.tags.isNotEmpty()) {
            // The carousel reports nullable links. A null click is dropped, and any other link is
            // passed on to onLinkClick.
            TagCarousel(
                tags = metaSectionData.tags,
                onLinkClick = { it?.let(onLinkClick) },
            )

            MetaDataSectionDivider()
        }
    }
}

/**
 * Used at each group boundary: 10dp padding on every side and hairline thickness, in the theme's
 * divider color.
 */
@Composable
private fun MetaDataSectionDivider() {
    val videoDestinationColors = LocalVideoDestinationColors.current

    Divider(
        modifier = Modifier
            .padding(10.dp),
        color = videoDestinationColors.divider,
        thickness = Dp.Hairline,
    )
}

@Preview
@Composable
internal fun PreviewProductionMetaSection() {
    // Wraps the section in the project's Preview container with mock production data and a no-op
    // click handler. showAsSkeleton keeps its default, so only the loaded layout is shown.
    Preview {
        MetaDataSection(
            metaSectionData = ProductionMockData.metaSectionData,
            onLinkClick = {},
        )
    }
}
