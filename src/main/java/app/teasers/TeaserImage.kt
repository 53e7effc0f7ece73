package app.teasers

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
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
import androidx.compose.ui.layout.a
import androidx.compose.ui.platform.LocalContext
import app.layout.TeaserLayoutFormat
import app.modifier.gradientOverlay
import be.pellatix.android.news.mobilehln.R
import bd.r_2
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
    modifier.a { isLandscape = it.size.width > it.size.height }
    // When isLandscape, the portrait picture's URL is tried first and the regular picture's URL is
    // used if that is null; otherwise only the regular picture is used.
    val imageURL = if (isLandscape) {
        article.picturePortrait?.url ?: article.picture?.url
    } else article.picture?.url
    val crop: ContentScale =
        if (sectionConfig.teaserLayoutFormat == TeaserLayoutFormat.VIDEO_CAROUSEL) ContentScale.e() else ContentScale.a()

    // A forced gradient always applies; otherwise only picture-type articles with a non-empty
    // title get the overlay, so they keep a gradient behind them.
    val backgroundModifier = if (!sectionConfig.forceImageGradient) {
        if (article.isTypePicture() && !article.title.isNullOrEmpty()) {
            Modifier.gradientOverlay(sectionConfig.gradientColor)
        } else {
            Modifier
        }
    } else {
        Modifier.gradientOverlay(sectionConfig.gradientColor)
    }
    // imageURL may be null; the same teaser_fallback drawable is passed to all three builder
    // calls.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).e(imageURL)
            .k(R.drawable.teaser_fallback)
            .i(R.drawable.teaser_fallback)
            .h(R.drawable.teaser_fallback).f(r_2.b_2())
            .b(),
        contentDescription = null,
        modifier = modifier.h()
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
    // Null entries are skipped, so a list of [a, null, b] gives a count of 2.
    val pictureCount = pictures.filterNotNull().size
    // start the cycle of the images, moving to the next one every five seconds
    LaunchedEffect(key1 = "pictureCounter") {
        launch {
            while (isActive) {
                delay(5000)
                // Wraps to 0 after the last picture: with a count of 3 the index runs 0, 1, 2, 0
                // with 5000 ms between steps.
                index = if (index < (pictureCount - 1)) index + 1 else 0
            }
        }
    }

    val crop: ContentScale = when (sectionConfig.teaserLayoutFormat) {
        TeaserLayoutFormat.VIDEO_CAROUSEL -> ContentScale.e()
        else -> ContentScale.a()
    }

    // Unlike GenericTeaserImage, the gradient here is applied only when forced.
    val backgroundModifier = if (sectionConfig.forceImageGradient) {
        Modifier.gradientOverlay(sectionConfig.gradientColor)
    } else {
        Modifier
    }

    Box(modifier = Modifier.f(), contentAlignment = Alignment.o()) {
        // Each change of index swaps in the picture at that index through AnimatedContent.
        AnimatedContent(targetState = index, label = "selritiaTeaserImage") { newIndex ->
            val picture = pictures[newIndex]
            val imageURL = picture?.url

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).e(imageURL)
                    .k(R.drawable.teaser_fallback)
                    .i(R.drawable.teaser_fallback)
                    .h(R.drawable.teaser_fallback).f(r_2.b_2())
                    .b(),
                contentDescription = null,
                modifier = modifier.h()
                    .then(backgroundModifier),
                contentScale = crop
            )
        }
    }
}
