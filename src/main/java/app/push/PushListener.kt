/*
 * Single-method callback, usable as a lambda, that receives a push payload along with a Context.
 */
package app.push

import android.content.Context
import com.pritefen.deeplink.PushPayload

fun interface PushListener {
    fun onPush(context: Context, data: PushPayload)
}
