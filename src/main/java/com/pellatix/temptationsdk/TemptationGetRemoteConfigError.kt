/*
 * Logs the error from a failed remote-config result through LogDog; no delegate is called and
 * nothing is returned.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Result

internal fun handleGetRemoteConfigError(result: Result<*>
) {
    val failure = result as Failure
    val error = failure.error
    val logger = LogDog.logger
    // Logging is skipped when no logger is set, or when neither delegate nor console logging is
    // on.
    if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
        LogDog.log(logger, "Temptationnetwork", "error parsing response: ${error.message}", error, LogDogLevel.Error)
    }
}
