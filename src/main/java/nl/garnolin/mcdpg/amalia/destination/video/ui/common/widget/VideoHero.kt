/*
 * Draws a video page's hero banner in Compose: a full-size background, a gradient over it, and a
 * bottom-aligned block of poster, title, description and button bar. VideoHero picks a height from
 * the hero type and stacks these layers in one Box, so each later child draws over the earlier
 * ones. VideoHeroBackground chooses between the video and image paths by whether backgroundVideo
 * is null. VideoHeroVideo keeps a playing flag, set from the player's callback, and hides the
 * thumbnail once playback starts. VideoHeroImage builds URLs sized to its constraints and, when
 * loading fails, retries once with the fallback URL.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BackgroundVideo
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData.HeroType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
internal fun VideoHero(
    data: AmaliaVideoHeroData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?
) {
    val deviceInfo = LocalAmaliaDeviceInfo.current
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current
    // Featured and Show heroes get 408dp and every other listed type gets 294dp. Because this when
    // is used as a value, it must cover every HeroType, so adding a type means choosing its height
    // here.
    val height = when (data.type) {
        HeroType.Featured, HeroType.Show -> 408.dp
        HeroType.Channel, HeroType.Segment, HeroType.Keyword, HeroType.Album, HeroType.Unknown -> 294.dp
    }
    // Children draw in order: the background first, the gradient over it, and the text column
    // last, so the text stays on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        contentAlignment = Alignment.BottomCenter
    ) {
        VideoHeroBackground(
            data = data,
            modifier = Modifier.fillMaxSize()
        )
        VideoHeroGradient(
            modifier = Modifier.fillMaxSize()
        )
        // The column is pinned to the bottom centre of the hero. With Arrangement.Bottom, any free
        // height collects above the content and not below it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(if (deviceInfo.isTablet) 0.45f else 1f)
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(
                10.dp,
                alignment = Alignment.Bottom
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The poster appears only when posterImage exists and buildUrl returns a URL.
                // Without it, the weighted text column gets the whole row.
                data.posterImage?.buildUrl()?.let {
                    AsyncImage(
                        model = it,
                        modifier = Modifier
                            .width(118.dp)
                            .height(172.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        placeholder = previewPlaceholder(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
                // weight(1f) gives the text whatever width the 118dp poster and the 8dp gap leave.
                // mergeDescendants lets accessibility services read the title and description as
                // one node.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = data.title.orEmpty(),
                        style = typography.heading1,
                        color = colors.quaternary,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = data.description.orEmpty(),
                        style = typography.body1,
                        color = colors.quaternary,
                        maxLines = 4,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            VideoHeroButtonBar(
                data = data,
                onPlayClick = { onLinkClick(it, ItemClickData(data.contentId, 0, data.teaserMetaData)) },
                modifier = Modifier.fillMaxWidth(),
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters
            )
        }
    }
}

@Composable
private fun VideoHeroBackground(
    data: AmaliaVideoHeroData,
    modifier: Modifier = Modifier
) {
    // A background video takes priority. A static image is used only when backgroundVideo is null.
    when (val video = data.backgroundVideo) {
        null -> VideoHeroImage(image = data.backgroundImage, modifier = modifier)
        else -> VideoHeroVideo(data = data, video = video, modifier = modifier)
    }
}

@Composable
private fun VideoHeroGradient(
    modifier: Modifier = Modifier
) {
    val colors = LocalAmaliaColors.current
    // The vertical gradient runs from transparent at the top to the theme's primary colour at the
    // bottom, so the text near the bottom sits on the solid end.
    Box(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                colors = listOf(AmaliaColors.Transparent, colors.primary)
            )
        )
    )
}

@Composable
private fun VideoHeroImage(
    image: Image?,
    modifier: Modifier = Modifier,
    fallback: Image? = null
) {
    BoxWithConstraints(modifier = modifier) {
        // The URL is sized in pixels from the incoming constraints. For example, 294dp tall at
        // density 2 requests 588px.
        val width = with(LocalDensity.current) { maxWidth.roundToPx() }
        val height = with(LocalDensity.current) { maxHeight.roundToPx() }
        // The URL is built again for a new image, but not for a later size change. It is state so
        // that onError can swap in the fallback and trigger a reload.
        var imageUrl by remember(image) { mutableStateOf(image?.buildUrl(height, width, Image.Density.HIGH)) }
        // fallbackUrl is recomputed only when the fallback image changes, and it uses the size
        // measured at that time.
        val fallbackUrl = remember(fallback) { fallback?.buildUrl(height, width, Image.Density.HIGH) }
        AsyncImage(
            model = imageUrl,
            modifier = modifier,
            placeholder = previewPlaceholder(),
            // Switch to the fallback image once the primary one fails to load
            onError = {
                if (imageUrl != fallbackUrl) {
                    imageUrl = fallbackUrl
                }
            },
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
            contentDescription = null
        )
    }
}

@Composable
private fun VideoHeroVideo(
    data: AmaliaVideoHeroData,
    video: BackgroundVideo,
    modifier: Modifier = Modifier
) {
    // The flag starts false, so the thumbnail covers the player until it reports playback. If the
    // player later reports false, the thumbnail shows again.
    var isVideoPlaying by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
    ) {
        // The player is drawn first and fills the box, so the thumbnail drawn after it can cover
        // it completely.
        VideoHeroPlayer(
            video = video,
            onVideoPlaying = { isVideoPlaying = it },
            modifier = Modifier.fillMaxSize()
        )
        if (!isVideoPlaying) {
            // The video thumbnail is the primary image, and the hero's background image is used if
            // the thumbnail fails to load.
            VideoHeroImage(
                image = data.backgroundVideoThumbnail,
                fallback = data.backgroundImage,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
internal fun PreviewVideoHero() = VideoDestinationPreview {
}
