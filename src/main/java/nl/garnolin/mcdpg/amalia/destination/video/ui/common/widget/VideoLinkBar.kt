/*
 * Renders a show's link bar: a clickable row with a cropped cover image, the title and an optional
 * episode count, followed by a horizontally scrolling row of favourite and notification buttons. A
 * button is added only when the feature set from the composition local contains its feature, the
 * data enables it, and its parameters object is non-null. Favourite and subscription states come
 * from flows collected as Compose state, both starting at false. The bell button shows a spinner
 * from the first composition until the subscription flow emits, and again after each click until
 * the next emission.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.toFavourite
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationFeatures as localVideoDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors as localAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography as localAmaliaTypography

/**
 * Both parameter objects are null here, so neither button is added, even when the features and
 * data flags are enabled.
 */
@Preview
@Composable
fun PreviewVideoLinkBar() {
    VideoDestinationPreview(
        content = {
            VideoLinkBar(
                modifier = Modifier.padding(horizontal = 10.dp),
                data = amaliaVideoLinkBarData(),
                favouritesParameters = null,
                pushSubscriptionParameters = null,
                onLinkClick = {}
            )
        }
    )
}

@Composable
internal fun VideoLinkBar(
    data: AmaliaVideoLinkBarData,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null
) {
    val localColors = localAmaliaColors.current
    val localTypography = localAmaliaTypography.current
    val features = localVideoDestinationFeatures.current

    // Starts true so the bell shows a spinner before any subscription value is known. The bell's
    // click sets it back to true, and the onEach wrapper below clears it on the next emission.
    var subscribeLoading by remember { mutableStateOf(true) }

    val isFavouritesEnabled = features.contains(MCDPGVideoDestinationFeature.FAVOURITES) &&
        data.favouriteEnabled
    // When favourites are off or no parameters are given, flowOf(false) stands in, so
    // collectAsState always has a flow and the star stays in its outline state.
    val isFavouriteFlow = if (isFavouritesEnabled && favouritesParameters != null) {
        favouritesParameters.isFavouriteShow(data.contentId)
    } else {
        flowOf(false)
    }
    val isFavourite by isFavouriteFlow.collectAsState(false)

    val notificationsEnabled = features.contains(MCDPGVideoDestinationFeature.PUSH_NOTIFICATIONS) &&
        data.pushEnabled
    // Keyed on all three inputs, so the same flow instance survives recompositions and collection
    // restarts only when one of them changes. The fallback flowOf(false) emits at once, which also
    // ends the initial loading state.
    val isSubscribedFlow = remember(notificationsEnabled, pushSubscriptionParameters, data.urn) {
        if (notificationsEnabled && pushSubscriptionParameters != null) {
            pushSubscriptionParameters.isSubscribed(data.urn)
        } else {
            flowOf(false)
        }
    }
    // Loading ends once the subscription state emits
    val isSubscribed by remember(isSubscribedFlow) {
        // The wrapped flow is remembered against isSubscribedFlow. Without that, a new wrapper
        // would be built on every recomposition, and collectAsState would restart collection each
        // time.
        isSubscribedFlow.onEach { subscribeLoading = false }
    }.collectAsState(false)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The row is clickable only when a link exists. The lambda reads data.link again and
        // forwards it, so onLinkClick never receives null.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .clickable(data.link != null) { data.link?.let(onLinkClick) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null image gives a null model, and the placeholder fills the slot instead. The
            // fixed 92 by 134 dp size is cropped and clipped to 5 dp rounded corners.
            AsyncImage(
                model = data.image?.buildUrl(),
                contentDescription = null,
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(92.dp)
                    .height(134.dp)
                    .clip(RoundedCornerShape(5.dp))
            )

            // A weight of 1f lets the text column take whatever width is left after the image and
            // the 10 dp gap.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
            ) {
                Text(
                    text = data.text,
                    color = localColors.quaternary,
                    style = localTypography.heading3,
                    modifier = Modifier.fillMaxWidth()
                )

                // The count line is left out entirely when productionCount is null. A count of 1
                // picks the Singular key, while 0 or 12 pick the Plural key, and the count itself
                // is passed into the key.
                data.productionCount?.let { productionCount ->
                    val productionCopyKey = if (productionCount == 1) {
                        StringKey.Destination.Common.EpisodesCount.Singular(productionCount)
                    } else {
                        StringKey.Destination.Common.EpisodesCount.Plural(productionCount)
                    }
                    val productionCopy = provideString(productionCopyKey)

                    Text(
                        text = productionCopy,
                        color = localColors.quaternary,
                        style = localTypography.body1.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    )
                }
            }
        }

        // The row is composed when either feature is enabled. The inner checks also require
        // non-null parameters, so the row can still end up with no items.
        if (isFavouritesEnabled || notificationsEnabled) {
            LazyRow(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The current isFavourite value is passed to the toggle, so the handler knows
                // which direction to switch. The icon and label change only after the favourite
                // flow emits a new value.
                if (favouritesParameters != null && isFavouritesEnabled) {
                    item {
                        VideoLinkBarButton(
                            iconRes = if (isFavourite) {
                                R.drawable.mcdpg_ic_star_solid
                            } else {
                                R.drawable.mcdpg_ic_star_outline
                            },
                            onClick = {
                                favouritesParameters.onToggleFavouriteShow(data.toFavourite(), isFavourite)
                            },
                            text = if (isFavourite) {
                                provideString(StringKey.Destination.Video.Common.Favourites.Remove)
                            } else {
                                provideString(StringKey.Destination.Video.Common.Favourites.Add)
                            }
                        )
                    }
                }
                // The click sets loading to true before delegating, and it passes the current
                // subscription state. The spinner then replaces the bell icon until the
                // subscription flow emits its next value.
                if (pushSubscriptionParameters != null && notificationsEnabled) {
                    item {
                        VideoLinkBarButton(
                            iconRes = if (isSubscribed) {
                                R.drawable.mcdpg_ic_bell_solid
                            } else {
                                R.drawable.mcdpg_ic_bell_outline
                            },
                            onClick = {
                                subscribeLoading = true
                                pushSubscriptionParameters.onSubscribeClick(data.urn, isSubscribed)
                            },
                            loading = subscribeLoading,
                            text = provideString(StringKey.Destination.Video.Common.Notifications)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one action button: a tertiary background, quaternary content colour and a 1 dp quaternary
 * border. The leading graphic is followed by a 4 dp gap and the label, which takes its colour from
 * the button's content colour.
 */
@Composable
private fun VideoLinkBarButton(
    @DrawableRes iconRes: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false
) {
    val localColors = localAmaliaColors.current
    val localTypography = localAmaliaTypography.current
    val color = localColors.quaternary
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = localColors.tertiary,
            contentColor = localColors.quaternary
        ),
        border = BorderStroke(1.dp, color)
    ) {
        // The spinner and the icon are both 16 dp, so swapping between them does not change the
        // button's width.
        if (loading) {
            CircularProgressIndicator(
                color = color,
                strokeWidth = 2.dp,
                modifier = Modifier.size(16.dp)
            )
        } else {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(16.dp)
            )
        }
        Spacer(Modifier.size(4.dp))
        Text(text = text, style = localTypography.button)
    }
}

/**
 * This preview sample has 12 episodes, which selects the plural text. Its internal link makes the
 * top row clickable.
 */
private fun amaliaVideoLinkBarData() = AmaliaVideoLinkBarData(contentId = "1", text = "Preview show", productionCount = 12, link = AmaliaVideoNavLink.Internal("/serie/preview-1"))
