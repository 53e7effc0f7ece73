/*
 * Renders a game details page as one lazily scrolled column: a header with the title, an optional
 * push-subscription control and the introduction, then a sticky variant tab row, then a horizontal
 * pager that lists the selected variant's publications. The tab row and the pager share one
 * PagerState, so tapping a tab and swiping a page move the same selection. The push state decides
 * which control sits beside the title. The skeleton flag is passed down to every text and
 * publication item so they draw as placeholders. The preview functions wrap the page in
 * PreviewRoot with skeleton data, varying the variant count and the push state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.common.tabs.GamesDestinationTabRow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/**
 * The opt-in covers stickyHeader and HorizontalPager. selectedVariantIndex only sets the starting
 * page when the pager state is first remembered; later changes to it do not move the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailsPageContentDetails(
    info: GameInformation,
    selectedVariantIndex: Int,
    variantItems: List<GameVariant>,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val themeData = LocalThemeData.current.material

    // The pageCount lambda reads variantItems.size each time it is called, so the page count
    // follows the current list. An empty list gives zero pages.
    val variantPagerState = rememberPagerState(
        initialPage = selectedVariantIndex,
        pageCount = { variantItems.size }
    )
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(color = themeData.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            GameInfo(info, pushState, onSubscribePush, onUnsubscribePush, showAsSkeleton)
        }
        // A tab row appears only for two or more variants. With a single variant the pager still
        // shows its one page, but there are no tabs to switch.
        if (variantItems.size > 1) {
            // The tabs stay pinned at the top while the header scrolls away, and they drive the
            // same pager state as the pages below.
            stickyHeader {
                GamesDestinationTabRow(
                    variantPagerState = variantPagerState,
                    items = variantItems,
                    titleProducer = { it.name },
                )
            }
        }
        item {
            // Top alignment keeps a shorter variant page flush with the tabs. Each page indexes
            // variantItems directly, so the page count and the list have to stay in step.
            HorizontalPager(
                state = variantPagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) { variantPage ->
                PublicationList(
                    variantItems[variantPage],
                    onPublicationClick,
                    showAsSkeleton
                )
            }
        }
        item {
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Builds the header. The loose children it emits take their placement from the calling lazy item.
 */
@Composable
private fun GameInfo(
    info: GameInformation,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    showAsSkeleton: Boolean = false
) {
    val stringProvider = LocalStringProvider.current
    val theme = LocalThemeData.current
    val sectionTheme = theme.section

    Spacer(modifier = Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Material's IconButton takes 48dp, and the spinner below also totals 48dp. This empty
        // 48dp box mirrors the control on the right so the title stays centred. For Disabled there
        // is no control and no box, so the title centres alone.
        if (pushState == DetailsViewState.Details.Ready.PushState.Loading ||
            pushState == DetailsViewState.Details.Ready.PushState.Subscribed ||
            pushState == DetailsViewState.Details.Ready.PushState.Unsubscribed
        ) {
            Box(modifier = Modifier.size(48.dp))
        }
        Text(
            text = info.title,
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .skeleton(
                    showAsSkeleton = showAsSkeleton,
                    modifier = Modifier.height(50.dp).fillMaxWidth(0.5f)
                ),
            textAlign = TextAlign.Center,
            style = sectionTheme.textStyles.title
        )
        // The when covers all four push states. Subscribed shows an unsubscribe button,
        // Unsubscribed shows a subscribe button, Loading shows a spinner, and Disabled shows
        // nothing.
        when (pushState) {
            DetailsViewState.Details.Ready.PushState.Subscribed -> {
                PushIconButton(
                    onUnsubscribePush,
                    theme.push.icons.subscribed
                )
            }

            DetailsViewState.Details.Ready.PushState.Unsubscribed -> {
                // The subscribe button is wrapped in a coach mark with a fixed id. Its title and
                // description come from the string provider, and its look comes from the theme's
                // coach-mark data.
                AmaliaCoachMark(
                    properties =
                    AmaliaCoachMarkProperties.Enabled(
                        id = "subscribe_game_push",
                        text =
                        AmaliaCoachMarkProperties.Enabled.Text.Enriched(
                            title = stringProvider.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title),
                            description = stringProvider.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description)
                        )
                    ),
                    style = theme.coachMark.toStyle()
                ) {
                    PushIconButton(
                        onSubscribePush,
                        theme.push.icons.unsubscribed
                    )
                }
            }

            // The spinner box works out to 15 + 18 + 15 = 48dp, the same as an icon button, so the
            // title does not shift while a request is in flight. It uses the subscribed icon
            // colour.
            DetailsViewState.Details.Ready.PushState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.dp)
                        .size(18.dp),
                    color = theme.push.icons.subscribed.color,
                    strokeWidth = 2.dp
                )
            }

            DetailsViewState.Details.Ready.PushState.Disabled -> {
                // Nothing to do here
            }
        }
    }
    Spacer(modifier = Modifier.size(15.dp))

    val intro = info.introduction
    // The introduction shows as a 50dp-high placeholder while in skeleton mode. Its width comes
    // from the 20dp side padding.
    Text(
        text = intro,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .skeleton(
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.height(50.dp)
            ),
        textAlign = TextAlign.Center,
        style = sectionTheme.textStyles.subtitle
    )
    Spacer(modifier = Modifier.size(10.dp))
}

/**
 * This preview uses all skeleton variants, so the tab row is shown, along with the Unsubscribed
 * state and its coach mark.
 */
@Composable
fun PreviewDetailsPageReadyContent(isDarkTheme: Boolean) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        DetailsPageContentDetails(
            DetailsSkeletonData.details.info,
            0,
            DetailsSkeletonData.details.variants.items,
            DetailsViewState.Details.Ready.PushState.Unsubscribed,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { }
        )
    }
}

/**
 * Taking only the first variant makes variantItems.size equal 1, so this preview has no sticky tab
 * row.
 */
@Composable
fun PreviewDetailsPageReadyContentSinglePublication(isDarkTheme: Boolean) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        DetailsPageContentDetails(
            DetailsSkeletonData.details.info,
            0,
            DetailsSkeletonData.details.variants.items.take(1),
            DetailsViewState.Details.Ready.PushState.Unsubscribed,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { }
        )
    }
}

/**
 * This preview uses the Loading push state, so the spinner sits in place of the button.
 */
@Composable
fun PreviewDetailsPageReadyContentWithLoadingPush(isDarkTheme: Boolean) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        DetailsPageContentDetails(
            DetailsSkeletonData.details.info,
            0,
            DetailsSkeletonData.details.variants.items,
            DetailsViewState.Details.Ready.PushState.Loading,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { }
        )
    }
}

/**
 * This preview uses the Disabled push state, so there is no control and no balancing box beside
 * the title.
 */
@Composable
fun PreviewDetailsPageReadyContentWithoutPush(isDarkTheme: Boolean) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        DetailsPageContentDetails(
            DetailsSkeletonData.details.info,
            0,
            DetailsSkeletonData.details.variants.items,
            DetailsViewState.Details.Ready.PushState.Disabled,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { }
        )
    }
}

@Composable
private fun PublicationList(
    currentVariant: GameVariant,
    onPublicationClick: (String) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // The first publication is shown as spotlight, the rest as list items
    val publications = currentVariant.publications.toMutableList()
    // The method works on a mutable copy, so the variant's own list is left untouched. An empty
    // list gives null, and then no spotlight is drawn. Example: with [A, B, C], A becomes the
    // spotlight and [B, C] remain.
    val firstPublication = publications.removeFirstOrNull()
    // Takes a read-only snapshot of what is left after the spotlight was removed.
    val remainingPublications = publications.toList()

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.size(30.dp))
        if (firstPublication != null) {
            GamePublicationSpotlight(
                publication = firstPublication,
                isTitleVisible = true,
                onPlayClick = {
                    onPublicationClick(
                        firstPublication.publicationId
                    )
                },
                showAsSkeleton = showAsSkeleton
            )
            Spacer(modifier = Modifier.size(25.dp))
        }
        // For [B, C] this draws a divider, a 20dp gap, then B, a divider, and C.
        if (remainingPublications.isNotEmpty()) {
            ListItemDivider()
            Spacer(modifier = Modifier.size(20.dp))
            remainingPublications.forEach { publication ->
                GamePublicationListItem(
                    publication = publication,
                    onClick = { onPublicationClick(publication.publicationId) },
                    showAsSkeleton = showAsSkeleton
                )

                // Dividers go only between items. The check compares by equality against the last
                // element, so no divider is drawn after the final item.
                if (publication != remainingPublications.last()) {
                    ListItemDivider()
                }
            }
        } else {
            // With zero or one publication there is no list, and a fixed 300dp spacer takes its
            // place.
            Spacer(modifier = Modifier.size(300.dp))
        }
    }
}

/**
 * The test tag lets UI tests find the control in both the subscribed and unsubscribed states. The
 * icon and its tint both come from the PushThemeData.Icon it receives.
 */
@Composable
private fun PushIconButton(
    onClick: () -> Unit,
    theme: PushThemeData.Icon
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("PushIconButton")
    ) {
        // The icon is loaded from the resource id held in the theme and drawn at 18dp inside the
        // larger button. A null content description means the icon itself carries no accessibility
        // label.
        Icon(
            imageVector = ImageVector.vectorResource(id = theme.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = theme.color
        )
    }
}
