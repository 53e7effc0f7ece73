/*
 * Answers device questions from a stored Context: whether the configuration selects tablet
 * resources, whether the UI mode is television, and the default display's size in pixels or dp.
 * The two flags are computed once on first read and cached, so later configuration changes are not
 * seen, while sizes are recomputed on every call. The dp size takes the pixel size and divides
 * each side by the density scale.
 */
package nl.garnolin.mcdpg.amalia.util.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import nl.garnolin.mcdpg.amalia.util.R
import kotlin.math.roundToInt

/**
 * Utility class that provides helper methods return Android device information
 */
class HardwareInfo(private val context: Context) {

    val isTabletSize: Boolean by lazy { isTabletSize(context) }
    val isTv: Boolean by lazy { isTvHardware(context) }

    private fun isTvHardware(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    private fun getScreenSizeDp(context: Context): Size {
        val screenSizePx = getScreenSizePx(context)
        val widthDp = screenSizePx.width.convertPixelsToDpInt(context)
        val heightDp = screenSizePx.height.convertPixelsToDpInt(context)
        return Size(widthDp, heightDp)
    }

    fun getScreenSizeDp(): Size = getScreenSizeDp(context)

    fun getScreenSizePx(): Size = getScreenSizePx(context)

    private fun getScreenSizePx(context: Context): Size {
        val display = DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)

        // Fails with IllegalStateException if the default display is unavailable, and metrics come
        // from a display context so they describe that display.
        val displayMetrics = checkNotNull(display) { "Expected display is missing." }
            .let { context.createDisplayContext(it) }
            .resources
            .displayMetrics

        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    private fun isTabletSize(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet)
    }

    private fun Int.convertPixelsToDp(context: Context): Float {
        val dpi = context.resources.displayMetrics.densityDpi
        // For example, 1080 px at 480 dpi gives 1080 / (480 / 160) = 360 dp.
        return this.toFloat() / (dpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun Int.convertPixelsToDpInt(context: Context): Int {
        return this.convertPixelsToDp(context).roundToInt()
    }
}
