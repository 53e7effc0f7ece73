package nl.garnolin.mcdpg.amalia.assets

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * Gives resources of the app as URIs others can load (media notifications, Android Auto).
 */
class AmaliaResourceProvider(private val context: Context) {

    fun getDrawableUri(resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(resId.toString())
        .build()
}
