/*
 * Returns a Compose painter for an icon given as SVG markup text. When markup is present, its
 * UTF-8 bytes are decoded asynchronously by Coil's SVG decoder at original size. The drawable
 * resource is used when the markup is null, and also when the request fails.
 */
package banner.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size

@Composable
internal fun buildSvgIcon(iconXml: String?, @DrawableRes fallbackResId: Int): Painter {
    return if (iconXml != null) {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .allowHardware(false)
                .size(Size.ORIGINAL)
                .decoderFactory(SvgDecoder.Factory())
                .data(iconXml.toByteArray(Charsets.UTF_8))
                .error(fallbackResId)
                .build()
        )
    } else
        painterResource(fallbackResId)
}
