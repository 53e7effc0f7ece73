package banner.font

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * The font family ads are drawn in, as the init config's styling names it.
 */
object FontHelper {
    @Volatile
    var fontFamily: String? = null
        private set

    fun init(font: String?) {
        fontFamily = font
    }

    /** The app's font resource of that name ("Open Sans" is open_sans), or null when it has none. */
    fun getFontFamily(context: Context, name: String): FontFamily? {
        val id = context.resources.getIdentifier(name.lowercase().replace(Regex("[^a-z0-9_]"), "_"), "font", context.packageName)
        return if (id != 0) FontFamily(Font(id)) else null
    }
}
