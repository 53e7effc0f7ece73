/*
 * Walks the ContextWrapper chain from this context and returns the first AppCompatActivity, or
 * null once it reaches a context that is not a wrapper.
 */
package nl.garnolin.mcdpg.amalia.core.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

internal fun Context.activity(): AppCompatActivity? {
    var it: Context? = this
    while (it != null) {
        if (it is AppCompatActivity) return it
        it = if (it is ContextWrapper) it.baseContext else return@activity null
    }
    return null
}
