/*
 * Draws one featured game as a clickable row: a 96dp icon on the left, then a column with the
 * title, subtitle and premium label. The text styles and the premium label resource come from the
 * gameItem entry of LocalThemeData. The showAsSkeleton flag goes to the image, both texts and the
 * label, so the whole row switches to its placeholder look at once. The click handler stays
 * attached in either mode. The preview draws the first item of the first skeleton list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.destination.games.preview.BooleanProvider
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Preview(showBackground = true)
@Composable
public fun PreviewFeaturedSwimlaneItem(@PreviewParameter(BooleanProvider::class) isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        FeaturedSwimlaneItem(item = FeaturedSkeletonData.featured.first().items.first(), onItemClick = { })
    }
}

@Composable
internal fun FeaturedSwimlaneItem(
    item: GameListItem,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // LocalThemeData.current reads the nearest provided theme, so the row's styles depend on where
    // it is composed.
    val gameItemTheme = LocalThemeData.current.gameItem

    // The caller's modifier comes first, so any size or padding it sets wraps the tagged,
    // clickable area. The test tag lets UI tests find each row.
    val itemModifier = modifier.testTag("FeaturedSwimlaneItem").clickable(onClick = onItemClick)

    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a fixed 96 by 96 size, the skeleton placeholder has a definite area whatever the
        // image holds.
        GameImage(
            item.icon,
            modifier = Modifier.size(96.dp).skeleton(showAsSkeleton = showAsSkeleton),
        )
        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // No overflow is set here, so a title longer than two lines is cut off with the Text
            // default, Clip. The subtitle uses an ellipsis instead.
            Text(
                text = item.title,
                maxLines = 2,
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                style = gameItemTheme.textStyles.title,
            )
            Spacer(Modifier.size(5.dp))
            // fillMaxWidth makes the subtitle skeleton span the full column width, not just the
            // width of its text.
            Text(
                text = item.subtitle,
                maxLines = 3,
                modifier = Modifier
                    .fillMaxWidth().skeleton(showAsSkeleton = showAsSkeleton),
                overflow = TextOverflow.Ellipsis,
                style = gameItemTheme.textStyles.subtitle,
            )

            Spacer(Modifier.size(5.dp))

            // The label gets the item's premium flag and the skeleton flag. What it draws for a
            // non-premium game is decided inside PremiumLabel.
            PremiumLabel(
                premiumLabelRes = gameItemTheme.premiumLabelRes,
                isPremium = item.isPremium,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}
