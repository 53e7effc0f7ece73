/*
 * Renders a hero action row with an optional play button followed by favourite and
 * push-subscription icon buttons. Each icon button appears only when both the destination's
 * feature set and the hero data enable it, and its parameter object is non-null. Favourite and
 * subscription state come from flows supplied by those parameter objects, remembered per content
 * id or urn and collected as Compose state that starts at false. The bell button shows a spinner
 * from first composition until the subscription flow emits, and again after each click until its
 * next emission.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.toFavourite
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
internal fun VideoHeroButtonBar(
    data: AmaliaVideoHeroData,
    onPlayClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
) {
    // The feature set comes from the composition local, so a feature missing there hides its
    // button even when the hero data enables it.
    val features = LocalVideoDestinationFeatures.current
    val favoriteEnabled =
        features.contains(MCDPGVideoDestinationFeature.FAVOURITES) &&
            data.favouriteEnabled
    val pushEnabled =
        features.contains(MCDPGVideoDestinationFeature.PUSH_NOTIFICATIONS) &&
            data.pushEnabled
    // This starts true so the bell shows a spinner before any subscription state arrives. It is
    // not keyed like the flow below, so a new urn keeps whatever value the flag already has.
    var subscribeLoading by remember { mutableStateOf(true) }
    // Loading ends as soon as the subscription state emits.
    val subscribed =
        remember(pushEnabled, pushSubscriptionParameters, data.urn) {
            // When push is disabled or the parameters are null, the fallback flowOf(false) emits
            // at once, so onEach clears the loading flag on the first collection.
            if (pushEnabled && pushSubscriptionParameters != null) {
                pushSubscriptionParameters.isSubscribed(data.urn)
            } else {
                flowOf(false)
            }.onEach { subscribeLoading = false }
        }.collectAsState(false)
    // Keyed on contentId, so a new show gets a fresh flow. With no loading flag, the icon shows
    // the not-favourite state until the first emission, because collectAsState starts at false.
    val favourite =
        remember(favoriteEnabled, favouritesParameters, data.contentId) {
            if (favoriteEnabled && favouritesParameters != null) {
                favouritesParameters.isFavouriteShow(data.contentId)
            } else {
                flowOf(false)
            }
        }.collectAsState(false)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The play button is composed only for a non-null call-to-action link, which is captured
        // so the click always passes that link. When either icon button is enabled, the
        // conditional helper is handed width(50.dp).
        data.callToActionLink?.let { link ->
            VideoPlayButton(
                data = data,
                onClick = { onPlayClick(link) },
                modifier = modifier.testTag("HeroPlayButton").weight(1f).conditional(pushEnabled || favoriteEnabled) { width(50.dp) },
            )
        }
        // The null check is repeated here so favouritesParameters is smart-cast non-null inside
        // the click lambda.
        if (favoriteEnabled && favouritesParameters != null) {
            // The click passes the current favourite value alongside the favourite built from the
            // hero data, so the receiver sees the state being toggled from.
            VideoIconButton(
                iconRes = FavoriteUiProvider.getIconRes(favourite.value),
                contentDescription = provideString(FavoriteUiProvider.getLabel(favourite.value)),
                onClick = { favouritesParameters.onToggleFavouriteShow(data.toFavourite(), favourite.value) },
            )
        }
        if (pushEnabled && pushSubscriptionParameters != null) {
            // A click sets the loading flag before calling onSubscribeClick with the current
            // subscribed value. The spinner then stays until the subscription flow emits again.
            VideoIconButton(
                iconRes = if (subscribed.value) R.drawable.mcdpg_ic_bell_solid else R.drawable.mcdpg_ic_bell_outline,
                contentDescription = provideString(if (subscribed.value) StringKey.Common.ContentDescription.Follow.Remove else StringKey.Common.ContentDescription.Follow.Add),
                onClick = {
                    subscribeLoading = true
                    pushSubscriptionParameters.onSubscribeClick(data.urn, subscribed.value)
                },
                isLoading = subscribeLoading,
            )
        }
    }
}

/**
 * Draws a fixed 50×48 dp tappable surface with a 1 dp themed border and rounded corners. It shows
 * either a spinner or an icon.
 */
@Composable
private fun VideoIconButton(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    val colors = LocalAmaliaColors.current
    Surface(
        modifier =
        modifier
            .width(50.dp)
            .height(48.dp)
            .border(width = 1.dp, color = colors.quaternary, shape = RoundedCornerShape(5.dp))
            .semantics {
                // The label sits on the Surface, and the inner Icon has a null description, so the
                // button is announced once.
                this.contentDescription = contentDescription
            },
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        color = colors.tertiary,
        contentColor = colors.quaternary,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The spinner replaces the icon at the same 18 dp size. onClick stays attached while
            // loading.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(18.dp))
            }
        }
    }
}

/**
 * Draws a filled themed button showing the hero's call-to-action text. Its width comes from the
 * modifier, then fillMaxWidth.
 */
@Composable
private fun VideoPlayButton(
    data: AmaliaVideoHeroData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        colors =
        ButtonDefaults.buttonColors(
            containerColor = colors.quaternary,
            contentColor = colors.secondary,
        ),
    ) {
        // A null call-to-action text renders as an empty string, kept to a single centred line.
        Text(
            text = data.callToActionText ?: "",
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = typography.button,
        )
    }
}

/**
 * Light and dark preview entry point wrapped in the video destination preview scaffold.
 */
@PreviewLightDark
@Composable
internal fun PreviewVideoHeroButtonBar() {
    VideoDestinationPreview {
    }
}
