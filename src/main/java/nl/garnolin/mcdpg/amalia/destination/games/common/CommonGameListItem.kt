/*
 * Renders one game row: an 80 dp image on the left, and a column of title, subtitle and premium
 * label to its right, with the whole padded row acting as one click target. Styling comes from
 * GameItemThemeData. The single showAsSkeleton flag goes to the image, both texts and the label,
 * so they switch together. A light and dark preview feeds mock data through the same composable.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import nl.garnolin.mcdpg.amalia.destination.games.preview.BooleanProvider as LightDarkPreviewParameterProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Composable
internal fun CommonGameListItem(
    item: GameListItem,
    themeData: GameItemThemeData,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    verticalPadding: Dp = 15.dp,
) {
    // clickable comes before fillMaxWidth and the two paddings, so the touch area spans the full
    // width including the padding; moving it after the paddings would shrink the tappable area to
    // the content. With the default 15 dp vertical padding the row is at least 80 + 2×15 = 110 dp
    // tall, more only when the text column is taller than the image.
    Row(
        modifier =
            modifier
                .clickable(
                    onClick = onItemClick,
                ).fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        GameImage(
            icon = item.icon,
            modifier =
                Modifier
                    .size(80.dp)
                    .skeleton(showAsSkeleton = showAsSkeleton),
        )

        // The 15 dp start padding is the only gap between image and text, since the Row uses
        // Arrangement.Start with no spacing.
        Column(
            modifier =
                Modifier
                    .padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                style = themeData.textStyles.title,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.size(5.dp))
            // Subtitle text past two lines ends in an ellipsis; the title above sets no overflow
            // and so keeps Text's default clipping.
            Text(
                text = item.subtitle,
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                style = themeData.textStyles.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.size(5.dp))
            // Arguments are positional: label resource, whether the item is premium, then the
            // skeleton flag.
            PremiumLabel(
                themeData.premiumLabelRes,
                item.isPremium,
                showAsSkeleton,
            )
        }
    }
}

@PreviewLightDark
@Composable
internal fun PreviewListItem(
    @PreviewParameter(LightDarkPreviewParameterProvider::class) isDarkTheme: Boolean,
) {
    // first() on both lists throws if the mock playlists or their items are empty; blank
    // TextStyles keep the preview independent of the real theme's text styles.
    PreviewRoot(isDarkTheme = isDarkTheme) {
        CommonGameListItem(
            item = GamesDestinationMockData.playlists.first().items.first(),
            themeData =
                GameItemThemeData(
                    textStyles =
                        GameItemThemeData.TextStyles(
                            title = TextStyle(),
                            subtitle = TextStyle(),
                        ),
                    premiumLabelRes = R.drawable.mcdpg_ic_premium_game,
                ),
            onItemClick = {},
            horizontalPadding = 20.dp,
        )
    }
}
