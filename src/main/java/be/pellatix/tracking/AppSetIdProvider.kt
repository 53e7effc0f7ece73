package be.pellatix.tracking

import android.content.Context
import com.google.android.gms.appset.AppSet

/**
 * The app set id from Google Play services, fetched once; null until it arrives or where Play
 * services is missing.
 */
open class AppSetIdProvider(context: Context) {
    @Volatile
    var appSetId: String? = null
        private set

    init {
        runCatching { AppSet.getClient(context).appSetIdInfo.addOnSuccessListener { appSetId = it.id } }
    }
}
