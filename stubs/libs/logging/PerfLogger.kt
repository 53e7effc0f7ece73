// Stand-in for the Melsadex SDK's timing and logger set (vendor SDK, not served): each event is
// logged with the time since the request started.
package logging

import android.os.SystemClock
import tv.melsadex.sdk.utils.sumologger.SumoLogger

class PerfLogger(private val sumoLogger: SumoLogger?) {
    private val start = SystemClock.elapsedRealtime()

    fun log(eventName: String) {
        sumoLogger?.i(eventName, "${SystemClock.elapsedRealtime() - start} ms")
    }
}

class LoggerSet(val sumoLogger: SumoLogger?, val perfLogger: PerfLogger)
