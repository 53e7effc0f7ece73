/*
 * Posts runnables to the Android main looper through one Handler, shared as a single instance
 * reached through INSTANCE.
 */
package be.evvetec.substratum.threading

import android.os.Handler
import android.os.Looper

class MainThread private constructor() : IMainThread {

    /**
     * Bound to the main looper, so posted runnables run on the main thread whichever thread calls
     * post.
     */
    private val _handler = Handler(Looper.getMainLooper())

    override fun post(runnable: Runnable) {
        _handler.post(runnable)
    }

    private object Holder {
        val INSTANCE: IMainThread = MainThread()
    }

    companion object {
        val INSTANCE: IMainThread = Holder.INSTANCE // singleton access
    }
}
