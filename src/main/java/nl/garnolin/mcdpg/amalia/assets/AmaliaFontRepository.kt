/*
 * Memoises ResourcesCompat.getFont results per resource id in a map held by the instance.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads font resources once and keeps them.
 */
class AmaliaFontRepository(private val context: Context) {

    private val fonts = mutableMapOf<Int, Typeface?>()

    /**
     * A null result is stored, but getOrPut treats a null value as absent, so that id is loaded
     * again on the next call.
     */
    fun getFont(resId: Int): Typeface? = fonts.getOrPut(resId) { ResourcesCompat.getFont(context, resId) }
}
