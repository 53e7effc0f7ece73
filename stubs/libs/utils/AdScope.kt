// Stand-in for the Melsadex SDK's threading helpers (vendor SDK, not served).
package utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AdScope {
    fun coroutineContext(): CoroutineContext = SupervisorJob() + Dispatchers.IO
}

object ThreadUtils {
    fun runOnMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
