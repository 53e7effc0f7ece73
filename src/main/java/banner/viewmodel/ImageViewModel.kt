/*
 * Shows one ad image described by a NativeAdModel.Image, taken from a bundled drawable when the
 * model names one that exists, otherwise from the painter provider with imageURL. A remembered
 * loaded flag starts false and becomes true either at once for a drawable or through the callback
 * handed to the provider. That flag controls both the border and the requestRemeasure call. Size,
 * padding, scaling, corner radius, border and background all come from the model.
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import be.pellatix.advertising.banner.xandr.model.ContentMode
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import banner.image.ImagePainterProvider
import banner.image.DefaultImagePainterProvider

internal class ImageViewModel(
    private val nativeAdModel: NativeAdModel.Image,
    private val imageURL: String?,
    private val requestRemeasure: (() -> Unit)?,
    private val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider()
) : BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Becomes true once an image is available; enables the border and the remeasure callback
        var loaded by remember { mutableStateOf(false) }

        val context = LocalContext.current
        val radius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        val internalLoadedImage = nativeAdModel.internalImage
        val painter = if (internalLoadedImage != null) {
            // getIdentifier returns 0 when the app package has no drawable of that name, and that
            // case falls through to the provider with imageURL.
            val resId = context.resources.getIdentifier(
                internalLoadedImage, "drawable", context.packageName
            )
            if (resId != 0) {
                // A bundled drawable is ready straight away, so loaded is set here without waiting
                // for any callback.
                loaded = true
                painterResource(resId)
            } else {
                imagePainterProvider.get(context, imageURL) {
                    loaded = true
                }
            }
        } else {
            imagePainterProvider.get(context, imageURL) {
                loaded = true
            }
        }

        // ContentMode.fit scales the image to fill the width; every other mode crops it to fill
        // the bounds.
        val contentMode =
            if (nativeAdModel.contentMode == ContentMode.fit) ContentScale.FillWidth else ContentScale.Crop

        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier
                .padding(
                    nativeAdModel.padding.left.dp,
                    nativeAdModel.padding.top.dp,
                    nativeAdModel.padding.right.dp,
                    nativeAdModel.padding.bottom.dp
                )
                .onGloballyPositioned {
                    // This runs on every layout pass, but it asks for a remeasure only once an
                    // image is loaded and laid out with a width above zero, so an empty
                    // placeholder never triggers it.
                    if (loaded && it.size.width > 0) requestRemeasure?.invoke()
                }
                .then(
                    nativeAdModel.size?.width?.let { width ->
                        Modifier.width(width.toFloat().dp)
                    } ?: Modifier.fillMaxWidth()
                )
                .then(
                    nativeAdModel.size?.height?.let { height ->
                        Modifier.height(height.toFloat().dp)
                    } ?: Modifier)
                .then(
                    if (nativeAdModel.contentMode == ContentMode.fit) {
                        // With fit the width is filled; in any other mode the image fills the
                        // available height, which together with Crop lets it cover its frame.
                        Modifier.fillMaxWidth()
                    } else {
                        Modifier.fillMaxHeight()
                    }
                )
                .then(if (loaded) {
                    // The border is added only after loading, so an empty frame shows no outline;
                    // clip and background come after it, so the background is cut to the same
                    // rounded shape.
                    Modifier.border(
                        nativeAdModel.borderWidth.dp,
                        getColor(nativeAdModel.borderColor),
                        RoundedCornerShape(radius)
                    )
                } else {
                    Modifier
                })
                .clip(RoundedCornerShape(radius))
                .background(getColor(nativeAdModel.backgroundColor)),
            contentScale = contentMode
        )

    }
}
