/*
 * Requests the App Set ID from Google Play services as soon as an instance is constructed.
 */
package net.pellatix.pipoidcsdk.util

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task

internal class AppSetIdProvider(context: Context) {
    var appSetId: String? = null
    var appSetScope: Int? = null
    val task: Task<AppSetIdInfo> = AppSet.getClient(context).appSetIdInfo.apply {
        addOnSuccessListener { info ->
            appSetId = info.id
            appSetScope = info.scope
        }
    }
}
