/*
 * Shows a video's title, a date line, an optional description and an optional list of link bars,
 * stacked in one padded column using the theme's colours and typography. Link clicks and the
 * favourites and push-subscription parameters are passed unchanged to every link bar. A preview
 * function renders it with sample data and no link bars.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoDescription
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoDivider
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoLiveDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoPublicationDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
fun VideoLegacyDetails(
    data: AmaliaVideoFeaturedMetaData,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
) {
    // The theme colours and typography come from composition locals, so they follow whichever
    // theme provider wraps this call.
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current

    // Groups the header, the description, the divider and the link section 16dp apart; the
    // horizontal padding is added to the caller's modifier rather than replacing it.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(horizontal = 10.dp)
    ) {
        // The title and its date label sit closer together (4dp) than the outer groups.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A null title still renders an empty Text, so the header group keeps its place in the
            // layout.
            Text(
                text = data.title ?: "",
                style = typography.heading1,
                color = colors.quaternary,
            )

            // Copying the properties into locals lets the null checks below narrow them, so each
            // branch passes a non-null value.
            val liveEvent = data.liveEvent
            val publicationDate = data.publicationDate
            // A live event takes priority over a publication date: with both set, only the live
            // label shows; with neither, no date line is drawn.
            when {
                liveEvent != null -> {
                    VideoLiveDateLabel(
                        data = liveEvent,
                        style = typography.body1,
                        color = colors.quaternary
                    )
                }

                publicationDate != null -> {
                    VideoPublicationDateLabel(
                        publicationDate = publicationDate,
                        style = typography.body1,
                        color = colors.quaternary
                    )
                }
            }
        }

        // The description block is left out entirely when it is null; an empty string is still
        // rendered.
        data.description?.let { description ->
            VideoDescription(
                text = description,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // This divider is always drawn, even when there is no description and no link bars.
        VideoDivider()

        // An empty list skips the whole section, including its trailing divider, so there are
        // never two dividers in a row with nothing between them.
        data.linkBars.takeIf { it.isNotEmpty() }?.let { linkBars ->
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The bars are 8dp apart, while the outer 12dp spacing only separates the bar list
                // from the closing divider.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Every bar gets the same click handler and parameters, so the handler must
                    // tell links apart by the link it is given.
                    linkBars.forEach { navLink ->
                        VideoLinkBar(
                            data = navLink,
                            onLinkClick = onLinkClick,
                            favouritesParameters = favouritesParameters,
                            pushSubscriptionParameters = pushSubscriptionParameters,
                        )
                    }
                }

                VideoDivider()
            }
        }
    }
}

@Composable
fun PreviewVideoMetaData() {
    VideoDestinationPreview {
        // With liveEvent null and an empty link list, this preview shows the publication date
        // branch and a single divider.
        VideoLegacyDetails(
            data = AmaliaVideoFeaturedMetaData(
                videoId = "12345",
                contentType = "mc-dpg:videoType:Store",
                title = "De grote dag van Koning Willem-Alexander! Koningslied opvoering 'Bouwen aan ons bruggetje' op het schoolplein",
                description = "Op Koningsdag zaterdag 27 april vieren we Tiktok bij nieuws.example volledig in het nationale kleurenpalet: oranje, blauw, rood en wit. Lees hier alles wat je wilt weten over hoe dit spektakel verloopt.",
                publicationDate = "4 december 2024",
                liveEvent = null,
                linkBars = persistentListOf(),
            ),
            onLinkClick = {},
            favouritesParameters = FavouritesParameters.EMPTY,
            pushSubscriptionParameters = PushSubscriptionParameters.EMPTY,
        )
    }
}
