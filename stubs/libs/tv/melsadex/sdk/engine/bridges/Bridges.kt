// Stand-in for the Melsadex SDK's engine bridges (vendor SDK, not served): what the ad engine is
// handed, a context and the request's logger.
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import logging.PerfLogger
import tv.melsadex.sdk.utils.sumologger.SumoLogger

data class Bridges(val context: Context, val logger: LoggerBridge?)

class LoggerBridge(val sumoLogger: SumoLogger?, val perfLogger: PerfLogger)
