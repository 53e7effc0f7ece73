package be.pellatix.advertising

import android.content.Context
import androidx.annotation.StringRes

/**
 * Base URLs of the SDKs' back ends: the string resource, unless the "sdk_endpoints" preferences hold
 * another URL under the resource's name (how tests and the launcher point them at a local server).
 */
object SdkEndpoints {
    const val PREFERENCES = "sdk_endpoints"

    fun baseUrl(context: Context, @StringRes resId: Int): String =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(context.resources.getResourceEntryName(resId), null) ?: context.getString(resId)
}
