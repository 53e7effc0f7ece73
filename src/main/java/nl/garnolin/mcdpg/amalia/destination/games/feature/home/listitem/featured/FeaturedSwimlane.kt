package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val themeData = LocalThemeData.current.homeFeatured
    val sectionThemeData = LocalThemeData.current.section

    // The skeleton modifier comes after the padding, so the placeholder covers only the text area
    // and not the padding around it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title uses the same widthFraction and horizontal padding as the cards, so its left
        // edge lines up with the first card's. Title bottom 5dp plus Spacer 10dp plus item top 5dp
        // puts 20dp between the title text and the card.
        Text(
            text = gameList.title,
            modifier = Modifier
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(top = 10.dp)
                .padding(bottom = 5.dp)
                .skeleton(showAsSkeleton = showAsSkeleton),
            style = sectionThemeData.textStyles.title,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The index in the click event is the position HomeSwimlane reports, not item.position.
        // The slug is taken from the list's tracking variables. The same widthFraction and
        // isLastItemMaxWidth decide how wide each card is.
        HomeSwimlane(
            gameList.items,
            themeData.dimensions.widthFraction,
            themeData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("FeaturedSwimlane"),
        ) { index, item, itemModifier ->
            Item(
                item = item,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { onGameClick(FeaturedGameClickEvent(item.gameId, index, gameList.trackingVariables.slug)) },
                modifier = itemModifier
                    .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp),
            )
        }
    }
}

@Composable
private fun Item(item: GameListItem, showAsSkeleton: Boolean, onGameClick: (gameId: String) -> Unit, modifier: Modifier = Modifier) {
    // The gameId passed here is not read by the lambda in FeaturedSwimlane. That lambda builds the
    // event from the item and index it captured.
    FeaturedSwimlaneItem(item, { onGameClick(item.gameId) }, modifier, showAsSkeleton)
}

/**
 * The preview renders once for each Boolean value from BooleanPreviewProvider, passed in as
 * isDarkTheme.
 */
@PreviewGroup
@Composable
fun PreviewFeaturedSwimlane(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        Section(
            constrainHorizontally = false,
        ) {
            // This builds 10 lists of 10 items each. In every list the gameIds are "0" to "9" and
            // positions start at 0.
            val maxNumberOfItems = 10
            val uiState = GameListsUiState(
                items = (1..maxNumberOfItems).mapIndexed { index, _ ->
                    GameListUiState(
                        data = GameList(
                            title = "Top $maxNumberOfItems",
                            slug = "top-$maxNumberOfItems",
                            items = (1..maxNumberOfItems).mapIndexed { index, _ ->
                                GameListItem(
                                    gameId = index.toString(),
                                    position = index,
                                    badge = if (index % 2 == 0) {
                                        // Even indices get "New" first, so 6 is "New". Only 3 and
                                        // 9 get "Sale", and 1, 5 and 7 get no badge.
                                        GameBadge("New",BadgeColor.green)
                                    } else if (index % 3 == 0) {
                                        GameBadge("Sale",BadgeColor.pink)
                                    } else {
                                        null
                                    },
                                    cardLabel = if (index % 2 == 0) "Fam na(me)" else null,
                                    backgroundImageUrl = "https://picsum.photos/400/600",
                                    logoImageUrl = null,
                                )
                            },
                        ),
                        isLoading = false,
                    )
                },
                gameCollectionTitle = "Top 100",
                gameCollectionDescription = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                gameCollectionBackgroundImageUrl = "https://picsum.photos/600/900",
            )

            // Clicks do nothing here. The skeleton follows uiState.isLoading.
            SwimlaneContent(
                uiState = uiState,
                showAsSkeleton = uiState.isLoading,
                onAction = {
                },
            )
        }
    }
}

@PreviewGroup
@Composable
fun PreviewFeaturedSwimlaneSingleItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        Section(
            constrainHorizontally = false,
        ) {
            // A list with one item makes that item both the first and the last card.
            val uiState = GameListsUiState(
                items = listOf(
                    GameListUiState(
                        data = GameList(
                            title = "Top 100",
                            slug = "top-100",
                            items = listOf(
                                GameListItem(
                                    gameId = "1",
                                    position = 1,
                                    badge = GameBadge("New", BadgeColor.green),
                                    cardLabel = "Fam na(me)",
                                    backgroundImageUrl = "https://picsum.photos/600/900",
                                    logoImageUrl = null,
                                ),
                            ),
                        ),
                        isLoading = false,
                    ),
                ),
                gameCollectionTitle = "Top 100",
                gameCollectionDescription = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                gameCollectionBackgroundImageUrl = "https://picsum.photos/600/900",
            )

            SwimlaneContent(
                uiState = uiState,
                showAsSkeleton = uiState.isLoading,
                onAction = {
                },
            )
        }
    }
}
