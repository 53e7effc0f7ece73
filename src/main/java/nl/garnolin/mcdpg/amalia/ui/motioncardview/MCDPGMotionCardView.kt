/*
 * A CardView whose corner radius is set in dp, where setRadiusDp skips any value within 0.5 dp of
 * the last accepted one.
 */
package nl.garnolin.mcdpg.amalia.ui.motioncardview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import nl.garnolin.mcdpg.amalia.core.ext.dp
import kotlin.math.absoluteValue

class MCDPGMotionCardView : CardView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var previousRadius = -1F

    @Suppress("unused")
    fun setRadiusDp(radiusDp: Float) {
        // Example: after 8, a call with 8.4 is ignored, while 8.6 is stored and applied.
        if (previousRadius.minus(radiusDp).absoluteValue > 0.5) {
            previousRadius = radiusDp
            radius = radiusDp.dp(context)
        }
    }
}
