package scripts

import android.content.Context
import be.pellatix.android.news.mobilehln.R

/** The OM SDK service script shipped in res/raw. */
object OmidJsLoader {
    fun getOmidJs(context: Context): String =
        context.resources.openRawResource(R.raw.omsdk_v1).bufferedReader().use { it.readText() }
}
