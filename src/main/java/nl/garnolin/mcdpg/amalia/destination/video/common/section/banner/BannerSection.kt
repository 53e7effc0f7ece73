/*
 * Shows a full-width, clickable banner image built from a BannerData. A provider taken from a
 * composition local turns the banner's map of sized images into one URL. AsyncImage then loads
 * that URL, cropping it to the full width and wrapping its height. A click reports the banner's
 * link together with an ItemClickData made from the banner id, a fixed 0 and its teaser metadata.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.banner

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * Renders a banner with image (picked by the closest screen size) that when clicked executes
 * an action.
 *
 * @param bannerData banner data
 * @param onLinkClick link action executed on click
 */
@Composable
internal fun BannerSection(
    bannerData: BannerData,
    onLinkClick: (NavLink, ItemClickData) -> Unit
) {
    // The link title also serves as the image's content description.
    val linkTitle = bannerData.linkTitle
    // Choosing a URL from the size-keyed map is left to whatever provider the composition local
    // supplies; its result goes to AsyncImage unchanged as the model.
    val imageUrl = LocalBannerImageProvider.current.getImageUrl(bannerData.images)
    // The whole image is the click target, and each tap calls onLinkClick with the banner's
    // linkUrl.
    AsyncImage(
            model = imageUrl,
            contentDescription = linkTitle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    onClick = {
                        onLinkClick.invoke(
                            bannerData.linkUrl,
                            ItemClickData(
                                bannerData.id,
                                0,
                                bannerData.teaserMetaData
                            )
                        )
                    }
                ),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop
        )
}

@Composable
@androidx.compose.ui.tooling.preview.Preview(
    name = "Day mode",
    uiMode = UI_MODE_NIGHT_NO,
    group = "BannerSection"
)
@androidx.compose.ui.tooling.preview.Preview(
    name = "Night mode",
    uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0xff0d1b25,
    group = "BannerSection"
)
/**
 * The preview passes an empty image map and a blank id, so the provider has no image to choose
 * from.
 */
fun PreviewBannerSection() {
    Preview {
        BannerSection(
            BannerData(
                id = "",
                linkUrl = NavLink.External("example.com"),
                linkTitle = "Banner",
                images = emptyMap(),
                teaserMetaData = TeaserMetaData(TeaserMetaData.Type.VideoSeries, "preview", null, TeaserMetaData.ListType.Unknown),
            ),
            onLinkClick = { _, _ -> }
        )
    }
}
