/*
 * A LinearLayout declared as a LifecycleObserver but with no lifecycle callbacks. Its Factory
 * companion only builds one from a Context, using default attrs and style.
 */
package be.pellatix.advertising.banner.omsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleObserver

class OpenMeasurementAd(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), LifecycleObserver {

    companion object Factory {

        fun create(context: Context): OpenMeasurementAd =
            OpenMeasurementAd(context)
    }
}
