package helpers

import android.net.Uri

/** An activity that opens the screen a deep link names. */
interface DeepLinkRouter {
    fun route(uri: Uri)
}
