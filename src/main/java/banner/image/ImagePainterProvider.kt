/*
 * Lets ad views get a painter for a remote image through an interface, with a Coil-backed default
 * that calls back once loading succeeds.
 */
package banner.image

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/** Paints an ad's remote image; [onLoaded] runs once it is there. */
interface ImagePainterProvider {
    @Composable
    fun get(context: Context, url: String?, onLoaded: () -> Unit): Painter
}

class DefaultImagePainterProvider : ImagePainterProvider {
    /**
     * onLoaded is wired only to success, so a failed load never calls it.
     */
    @Composable
    override fun get(context: Context, url: String?, onLoaded: () -> Unit): Painter =
        rememberAsyncImagePainter(ImageRequest.Builder(context).data(url).build(), onSuccess = { onLoaded() })
}
