/*
 * Follows ContextWrapper base contexts until it reaches a ComponentActivity. It throws
 * IllegalStateException if it meets a context that is not a wrapper first.
 */
package nl.garnolin.mcdpg.amalia.util.activity

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

internal fun Context.requireComponentActivity(): ComponentActivity {
    var ctx = this
    while (ctx !is ComponentActivity) {
        val contextWrapper =
            ctx as? ContextWrapper ?: throw IllegalStateException("No ComponentActivity found")
        ctx = contextWrapper.baseContext
    }
    return ctx
}
