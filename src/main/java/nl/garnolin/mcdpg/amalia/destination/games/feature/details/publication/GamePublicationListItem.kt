/*
 * Renders one tappable row for a game publication, with a state icon on the left, the name, a
 * state subtitle and a premium label stacked in the middle, and a state-dependent button indicator
 * on the right. The row passes the publication's playerState to the icon, the subtitle and the
 * indicator, so these three parts show the same state. Text styles come from the current theme.
 * The preview functions wrap the row in PreviewRoot with a light or dark flag and sample data from
 * DetailsSkeletonData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The same showAsSkeleton flag is passed to every child, so the whole row switches between content
 * and skeleton mode at once; the row stays clickable either way.
 */
@Composable
internal fun GamePublicationListItem(
    publication: GamePublicationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both styles are read once per composition from the CompositionLocal.
    val gameItemStyle = LocalThemeData.current.gameItem
    val ctaStyle = LocalThemeData.current.cta

    // The caller's modifier comes first; clickable sits before both paddings, so the padded area
    // also responds to taps.
    Row(
        modifier = modifier
            .testTag("GamePublicationListItem")
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The outer box is fixed at 72dp, while the state image inside is requested at 36dp.
        StateIcon(
            icon = publication.icon,
            playerState = publication.playerState,
            stateImageSize = 36.dp,
            modifier = Modifier.size(72.dp).skeleton(showAsSkeleton = showAsSkeleton),
        )

        // With weight(1f), the icon and the indicator are measured first and this box takes only
        // the width they leave, so a long title wraps and ellipsizes instead of pushing the
        // indicator out of the row.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name can take two lines before it is cut with an ellipsis.
                Text(
                    text = publication.name,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = gameItemStyle.textStyles.title,
                )
                // Fixed 5dp gaps separate the title, subtitle and premium label.
                Spacer(modifier = Modifier.size(5.dp))

                StateSubtitle(
                    playerState = publication.playerState,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                )
                Spacer(modifier = Modifier.size(5.dp))

                // The label resource comes from the gameItem theme style, and display depends on
                // isPremium.
                PremiumLabel(
                    premiumLabelRes = gameItemStyle.premiumLabelRes,
                    isPremium = publication.isPremium,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }

        // wrapContentWidth keeps the indicator at its own width, which leaves the rest of the row
        // to the weighted text block.
        StateButtonIndicator(
            playerState = publication.playerState,
            textStyle = ctaStyle.primary.textStyle,
            modifier = Modifier.wrapContentWidth(),
            showAsSkeleton = showAsSkeleton,
        )
    }
}

@Composable
internal fun PreviewGamePublicationListItemIdle(isDarkTheme: Boolean) {
    // The preview uses the first publication of the first variant of the skeleton sample data,
    // unchanged.
    PreviewRoot(isDarkTheme) {
        GamePublicationListItem(
            publication = DetailsSkeletonData.details.variants.items[0].publications[0],
            onClick = {},
        )
    }
}

@Composable
internal fun PreviewGamePublicationListItemLongTextStarted(isDarkTheme: Boolean) {
    // The same sample publication is passed here without changes.
    PreviewRoot(isDarkTheme) {
        GamePublicationListItem(
            publication = DetailsSkeletonData.details.variants.items[0].publications[0],
            onClick = {},
        )
    }
}

/**
 * Shows the Completed state with a result of zero points.
 */
@Composable
internal fun PreviewGamePublicationListItemLongTextCompl(isDarkTheme: Boolean) {
    // copy replaces only playerState, so the name, icon and premium flag stay as in the sample
    // data.
    PreviewRoot(isDarkTheme) {
        GamePublicationListItem(
            publication = DetailsSkeletonData.details.variants.items[0].publications[0].copy(
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result(completionText = "0 points"),
            ),
            onClick = {},
        )
    }
}
