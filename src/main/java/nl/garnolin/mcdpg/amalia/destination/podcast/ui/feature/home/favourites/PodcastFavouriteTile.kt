/*
 * Renders one favourited podcast as a clickable tile with cover art, title and a subtitle, plus an
 * optional favourite toggle button, and provides two theme-driven previews. The favourite state
 * comes from a flow in FavouritesParameters and is collected here. It drives the button's colours,
 * icon and text, and also the tile's accessibility state and custom action. The whole tile is
 * exposed to accessibility services as one node.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaFixedTextContent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Passing null for onToggleFavourite hides the toggle button and removes both the custom
 * accessibility action and the state description, leaving a plain clickable tile.
 */
@Composable
internal fun PodcastFavouriteTile(
    favourite: Favourite,
    favouritesParameters: FavouritesParameters,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onToggleFavourite: ((Boolean) -> Unit)? = null,
) {
    val theme = LocalPodcastDestinationTheme.current
    val typography = theme.typography
    val colors = theme.colors

    // Collection starts at false, so the tile first renders as not favourited until the flow emits
    // its first value.
    val isFavourite by favouritesParameters.isFavourite(favourite.id).collectAsState(false)
    val title = favourite.title
    // A present episode count takes priority over the subtitle, and exactly 1 picks the singular
    // string while any other value, including 0, picks the plural. With no count, the subtitle is
    // used, or an empty string if it is null.
    val subtitle =
        favourite.episodeCount?.let { episodeCount ->
            val episodeCountInt = episodeCount.toInt()
            if (episodeCountInt == 1) {
                provideString(StringKey.Destination.Common.EpisodesCount.Singular(episodeCountInt))
            } else {
                provideString(StringKey.Destination.Common.EpisodesCount.Plural(episodeCountInt))
            }
        } ?: favourite.subtitle.orEmpty()

    val showFavoriteButton = onToggleFavourite != null
    // The callback receives the state shown at click time, not the requested new state. A
    // favourited item calls onToggleFavourite(true).
    val toggleFavourite = { onToggleFavourite?.invoke(isFavourite) }

    val favouriteLabel = provideString(FavoriteUiProvider.getLabel(isFavourite))
    // The action is rebuilt only when isFavourite changes, so its label and callback are captured
    // from the composition in which that last happened. Returning true reports the action as
    // handled.
    val favoriteAction = remember(isFavourite) {
        if (showFavoriteButton) {
            CustomAccessibilityAction(favouriteLabel) {
                toggleFavourite()
                true
            }
        } else {
            null
        }
    }

    // The string key is chosen inside remember and then resolved by provideString on every
    // composition.
    val favouriteStateDescription = provideString(
        remember(isFavourite) {
            if (isFavourite) {
                StringKey.Common.ContentDescription.Favorite.IsFavorited
            } else {
                StringKey.Common.ContentDescription.Favorite.IsNotFavorited
            }
        },
    )

    // clickable is applied before background and padding, so the 10dp padding area also responds
    // to clicks.
    Column(
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clickable(
                onClickLabel = provideString(StringKey.Destination.Podcast.Home.OpenSeries),
                onClick = onClick,
            )
            .background(colors.surface)
            .padding(10.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the children's semantics, including the Button's,
                // so this custom action is the only accessibility path to toggling.
                customActions = listOfNotNull(favoriteAction)
                if (showFavoriteButton) {
                    // The state description is added only alongside the toggle, matching whether
                    // the custom action exists.
                    stateDescription = favouriteStateDescription
                }
                // Screen readers hear the title and subtitle joined as one sentence. Title "News"
                // with subtitle "Weekly" reads "News. Weekly".
                contentDescription = "$title. $subtitle"
            },
    ) {
        // A null image URL is passed as an empty string. The art may shrink below 124dp but never
        // grows past it.
        CoverArt(favourite.imageUrl.orEmpty(), modifier = Modifier.sizeIn(maxWidth = 124.dp, maxHeight = 124.dp))

        // The unnamed arguments are matched by position to the callee's parameters, so they must
        // keep this order.
        AmaliaFixedTextContent(
            titleText = title,
            modifier = Modifier.fillMaxWidth(),
            titleColor = colors.titleText,
            titleStyle = typography.title,
            TextOverflow.Ellipsis,
            TextAlign.Center,
            2,
            bodyText = subtitle,
            bodyColor = colors.bodyText,
            bodyStyle = typography.smallBody,
            TextOverflow.Ellipsis,
            TextAlign.Center,
            1,
        )

        // Favourited tiles use the primary container and content colours, and unfavourited ones
        // use the secondary colours, so the two states stay visually distinct.
        if (showFavoriteButton) {
            Button(
                onClick = { toggleFavourite() },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isFavourite) {
                        colors.primaryButtonContainer
                    } else {
                        colors.secondaryButtonContainer
                    },
                    contentColor = if (isFavourite) {
                        colors.primaryButtonContent
                    } else {
                        colors.secondaryButtonContent
                    },
                ),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // The icon gets no description because the adjacent text already labels the
                // button.
                Icon(
                    painter = painterResource(FavoriteUiProvider.getIconRes(isFavourite)),
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    if (isFavourite) {
                        provideString(StringKey.Destination.Podcast.Common.Favourites.Remove)
                    } else {
                        provideString(StringKey.Destination.Podcast.Common.Favourites.Add)
                    },
                )
            }
        }
    }
}

/**
 * The light theme shows a short title in the unfavourited state. The dark theme shows a long title
 * in the favourited state, with the toggle button visible.
 */
@Composable
fun PreviewPodcastFavouriteTile(themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        val favourite = PodcastHomeMockData.favourites.items
            .first()
            .copy(
                title = when (themeType) {
                    MCDPGPodcastDestinationThemeType.Light -> {
                        "Short title"
                    }
                    MCDPGPodcastDestinationThemeType.Dark -> {
                        "Long title multiple lines"
                    }
                },
            )

        // The stub ignores the id and emits a single fixed value. remember keeps the same lambda
        // until the theme changes.
        val params = FavouritesParameters.EMPTY.copy(
            isFavourite = remember(themeType) {
                { _ ->
                    flowOf(themeType == MCDPGPodcastDestinationThemeType.Dark)
                }
            },
        )

        PodcastFavouriteTile(
            favourite = favourite,
            favouritesParameters = params,
            modifier = Modifier.width(PodcastHomeDefaults.albumWidth),
            onClick = {},
            onToggleFavourite = {},
        )
    }
}

/**
 * The teaser variant leaves out onToggleFavourite, so it previews the tile without the button or
 * the favourite accessibility semantics.
 */
@Composable
fun PreviewPodcastFavouriteTileTeaser(themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        val favourite = PodcastHomeMockData.favourites.items
            .first()
            .copy(
                title = when (themeType) {
                    MCDPGPodcastDestinationThemeType.Light -> {
                        "Short title"
                    }
                    MCDPGPodcastDestinationThemeType.Dark -> {
                        "Long title multiple lines"
                    }
                },
            )

        val params = FavouritesParameters.EMPTY.copy(
            isFavourite = remember(themeType) {
                { _ ->
                    flowOf(themeType == MCDPGPodcastDestinationThemeType.Dark)
                }
            },
        )

        PodcastFavouriteTile(
            favourite = favourite,
            favouritesParameters = params,
            modifier = Modifier.width(PodcastHomeDefaults.albumWidth),
            onClick = {},
        )
    }
}
