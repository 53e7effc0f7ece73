/*
 * Renders a full-width hero banner: a background that is either a video player covered by a
 * thumbnail or a cropped image, a vertical gradient scrim over it, and a bottom-aligned column
 * with an optional poster, texts and a call-to-action button. HeroSection picks the height from
 * the hero type and uses hasVideo to choose between HeroVideo and HeroImage. HeroVideo stacks
 * HeroImage over the player while the player reports that the thumbnail should show, and HeroImage
 * switches to a fallback URL when loading fails. The poster tap and the button both report the
 * link through onCallToActionLinkClick.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.common.video.BackgroundVideoPlayer
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

import java.util.Locale

@Composable
fun HeroSection(
    heroData: HeroData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Height in dp: Featured and Show heroes get 408 and every other type gets 294. This when is
    // an expression with no else branch, so a new Type value will not compile until it is given a
    // height here.
    val heroHeight = when (heroData.type) {
        HeroData.Type.Featured, HeroData.Type.Show -> 408f
        HeroData.Type.Channel,
        HeroData.Type.Segment,
        HeroData.Type.Keyword,
        HeroData.Type.Album,
        HeroData.Type.Unknown,
        -> 294f
    }
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // The skeleton modifier sits on the outer box, so the placeholder covers the whole hero.
    // Children are drawn in order: background, then scrim, then text column, each on top of the
    // one before.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(heroHeight.dp)
            .skeleton(RectangleShape, showAsSkeleton),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // A missing thumbnail URL is passed on as an empty string, with the background image as
        // the fallback that HeroImage switches to on a load error.
        if (hasVideo(heroData)) {
            HeroVideo(
                videoUrl = heroData.videoUrl.orEmpty(),
                imageUrl = heroData.videoThumbnailUrl.orEmpty(),
                fallbackImageUrl = heroData.backgroundImageUrl,
                title = heroData.title,
                videoHeight = heroHeight.dp,
                modifier = Modifier.matchParentSize(),
            )
        } else {
            // No fallbackImageUrl is given, so it defaults to the same URL and a failed load is
            // not retried.
            HeroImage(
                imageUrl = heroData.backgroundImageUrl,
                title = heroData.title,
                modifier = Modifier.matchParentSize(),
            )
        }
        // Declared after the background and before the text, so the gradient lies between the two.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colors.heroScrimGradientTop,
                            colors.heroScrimGradientBottom,
                        ),
                    ),
                ),
        )
        // spacedBy with Alignment.Bottom packs the poster row and button against the bottom edge,
        // 8dp apart, leaving the empty space above them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Bottom),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The poster is shown only for a non-empty URL. Its click is disabled when there
                // is no link, and even when enabled the handler does nothing for a null link.
                if (heroData.posterImageUrl.isNotEmpty()) {
                    AsyncImage(
                        model = heroData.posterImageUrl,
                        contentDescription = heroData.title,
                        modifier = Modifier
                            .width(100.dp)
                            .height(146.dp)
                            .clickable(
                                enabled = heroData.callToActionLink != null,
                                onClick = onCallToActionLinkClick(
                                    onLinkClick,
                                    heroData.callToActionLink,
                                    heroData,
                                ),
                            ),
                        placeholder = previewPlaceholder(),
                        contentScale = ContentScale.Crop,
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Uppercasing with Locale.ROOT keeps the result the same on every device
                    // locale. For example, a Turkish locale would otherwise turn "i" into a dotted
                    // capital.
                    if (heroData.superTitle.isNotBlank()) {
                        Text(
                            heroData.superTitle.uppercase(Locale.ROOT),
                            style = typography.heroSuperTitle,
                        )
                    }

                    // The title is capped at two lines with an ellipsis. The super title and
                    // description have no line limit, so a long description can push the row
                    // upward.
                    if (heroData.title.isNotBlank()) {
                        Text(
                            text = heroData.title,
                            style = typography.heroTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }

                    if (heroData.description.isNotBlank()) {
                        Text(
                            heroData.description,
                            style = typography.heroBody,
                        )
                    }
                }
            }
            // The button appears only when a link exists. A null callToActionText gives it an
            // empty label rather than hiding it.
            heroData.callToActionLink?.also { link ->
                Button(
                    onClick = onCallToActionLinkClick(
                        onLinkClick,
                        link,
                        heroData,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.heroButtonBackground),
                ) {
                    Text(
                        heroData.callToActionText.orEmpty(),
                        style = typography.heroButton,
                        color = colors.heroButtonText,
                    )
                }
            }
        }
    }
}

/**
 * Builds the click lambda during composition and does not call onLinkClick itself. When it runs, a
 * null link makes it a no-op. Otherwise it passes the hero's id, a fixed 0 and its teaserMetaData
 * as the ItemClickData.
 */
@Composable
private fun onCallToActionLinkClick(
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    link: NavLink?,
    heroData: HeroData,
): () -> Unit = {
    link?.let {
        onLinkClick(it, ItemClickData(heroData.id, 0, heroData.teaserMetaData))
    }
}

@Composable
private fun HeroVideo(
    videoUrl: String,
    imageUrl: String,
    fallbackImageUrl: String,
    title: String,
    videoHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // Starts as true, so the thumbnail shows from the first frame until the player's callback sets
    // it to false.
    var isThumbnailVisible by remember { mutableStateOf(true) }

    Box(modifier) {
        // The player is drawn first so the thumbnail, when present, is stacked above it.
        BackgroundVideoPlayer(videoUrl, videoHeight) { isThumbnailVisible = it }
        // The thumbnail covers the player for as long as the player asks for it.
        if (isThumbnailVisible) {
            HeroImage(imageUrl, fallbackImageUrl, title, modifier)
        }
    }
}

/**
 * fallbackImageUrl defaults to imageUrl, so callers that pass only one URL get no retry, because
 * onError then finds the two equal.
 */
@Composable
private fun HeroImage(
    imageUrl: String,
    fallbackImageUrl: String = imageUrl,
    title: String,
    modifier: Modifier = Modifier,
) {
    // The value is reset to imageUrl whenever imageUrl changes. Otherwise, onError is the only
    // thing that changes it.
    var currentImageUrl by remember(imageUrl) { mutableStateOf(imageUrl) }

    // Error flow example: if currentImageUrl is a thumbnail URL and it fails, the state becomes
    // the fallback URL and the image reloads. If the fallback fails too, the URLs are equal and
    // nothing changes, so there is no reload loop.
    AsyncImage(
        model = currentImageUrl,
        contentDescription = title,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        onError = {
            // Switch to the fallback image once the current one fails to load.
            if (currentImageUrl != fallbackImageUrl) {
                // Writing the state causes recomposition, and AsyncImage then requests the new
                // model.
                currentImageUrl = fallbackImageUrl
            }
        },
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}

/**
 * videoUrl is null here, so the preview takes the HeroImage path. Type Featured gives a 408dp
 * height, and the External link makes the poster clickable and shows the button.
 */
@Composable
fun PreviewHeroSection() = Preview {
    HeroSection(
        heroData =
        HeroData(
            id = "",
            teaserMetaData = TeaserMetaData(TeaserMetaData.Type.VideoSeries, "preview", null, TeaserMetaData.ListType.Unknown),
            videoUrl = null,
            videoThumbnailUrl = null,
            title =
            "Two-Day",
            type = HeroData.Type.Featured,
            description =
            "A totally silent disco party",
            superTitle =
            "New from the studio",
            backgroundImageUrl =
            "https://images.example/hero/background",
            posterImageUrl =
            "https://images.example/hero/poster",
            callToActionText =
            "Play the whole episode",
            callToActionLink =
            NavLink.External(
                "https://links.example/episodes/two-day",
            ),
        ),
        onLinkClick = { _, _ -> },
    )
}

/**
 * Both a null and an empty videoUrl count as having no video.
 */
private fun hasVideo(data: HeroData): Boolean = data.videoUrl.orEmpty().isNotEmpty()
