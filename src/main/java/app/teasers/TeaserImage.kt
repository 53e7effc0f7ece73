/*
 * Loads teaser pictures with Coil's AsyncImage, using one fallback drawable as the placeholder,
 * the error image and the image for null data. GenericTeaserImage picks its URL from the measured
 * shape of its own layout and adds a gradient overlay depending on the section config and the
 * article. SelriTiaTeaserImage steps through a list of pictures on a five-second timer and
 * animates between them with AnimatedContent. Both use Fit scaling for the video carousel layout
 * and Crop for every other layout.
 */
package app.teasers

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import app.layout.TeaserLayoutFormat
import app.modifier.gradientOverlay
import be.pellatix.android.news.mobilehln.R
import coil.decode.BitmapFactoryDecoder
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun GenericTeaserImage(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    sectionConfig: SectionConfig,
) {
    // tracks whether the laid-out area is wider than it is tall
    var isLandscape by remember { mutableStateOf(false) }
    // The size is only known after layout, so the first composition uses false and loads
    // article.picture; if the area is then measured wider than tall, the state change recomposes
    // and switches the URL.
    val positionedModifier = modifier.onGloballyPositioned { isLandscape = it.size.width > it.size.height }
    // A wide area prefers picturePortrait and falls back to picture when there is no portrait URL.
    val imageURL = if (isLandscape) {
        article.picturePortrait?.url ?: article.picture?.url
    } else article.picture?.url
    val crop: ContentScale =
        if (sectionConfig.teaserLayoutFormat == TeaserLayoutFormat.VIDEO_CAROUSEL) ContentScale.Fit else ContentScale.Crop

    // With forceImageGradient set, the gradient is always drawn; otherwise only picture-type
    // articles with a non-empty title get it, e.g. a picture article titled "" gets none.
    val backgroundModifier = if (!sectionConfig.forceImageGradient) {
        if (article.isTypePicture() && !article.title.isNullOrEmpty()) {
            Modifier.gradientOverlay(sectionConfig.gradientColor)
        } else {
            Modifier
        }
    } else {
        Modifier.gradientOverlay(sectionConfig.gradientColor)
    }
    // A null imageURL, when the article has no picture, shows the fallback drawable instead of an
    // empty area.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(imageURL)
            .placeholder(R.drawable.teaser_fallback)
            .error(R.drawable.teaser_fallback)
            .fallback(R.drawable.teaser_fallback).decoderFactory(BitmapFactoryDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = positionedModifier.fillMaxWidth()
            .then(backgroundModifier),
        contentScale = crop
    )
}

@Composable
fun SelriTiaTeaserImage(
    modifier: Modifier = Modifier,
    pictures: List<Picture>,
    sectionConfig: SectionConfig,
) {
    var index by remember { mutableIntStateOf(0) }
    // Null entries are left out of the count, and the count bounds the cycle below.
    val pictureCount = pictures.filterNotNull().size
    // start the cycle of the images, moving to the next one every five seconds
    LaunchedEffect(key1 = pictureCount) {
        // Keyed on the count, so a change in picture count cancels this loop and starts a new one,
        // keeping the current index.
        launch {
            while (isActive) {
                delay(5000)
                // Wraps to the start: with 3 pictures the index runs 0, 1, 2, 0; with 0 or 1
                // picture it stays 0.
                index = if (index < (pictureCount - 1)) index + 1 else 0
            }
        }
    }

    val crop: ContentScale = when (sectionConfig.teaserLayoutFormat) {
        TeaserLayoutFormat.VIDEO_CAROUSEL -> ContentScale.Fit
        else -> ContentScale.Crop
    }

    // Unlike GenericTeaserImage, the gradient here depends only on forceImageGradient and not on
    // the article.
    val backgroundModifier = if (sectionConfig.forceImageGradient) {
        Modifier.gradientOverlay(sectionConfig.gradientColor)
    } else {
        Modifier
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AnimatedContent(targetState = index, label = "selritiaTeaserImage") { newIndex ->
            val picture = pictures.getOrNull(newIndex)
            val imageURL = picture?.url

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageURL)
                    .placeholder(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback).decoderFactory(BitmapFactoryDecoder.Factory())
                    .build(),
                contentDescription = null,
                modifier = modifier.fillMaxWidth()
                    .then(backgroundModifier),
                contentScale = crop
            )
        }
    }
}
