/*
 * Reports a failed resolve request in three steps. It logs the error through LogDog when logging
 * is enabled, logs the request to AWS at ERROR level, then notifies the delegate with an SDK error
 * type. The caller must pass a Failure whose error is set; a Failure with a null error does
 * nothing.
 */
package com.pellatix.temptationsdk

import com.amazonaws.logging.LogFactory
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal fun handleResolveFailure(
    result: Result<TemplatesResponseRaw>,
    temptation: Temptation,
    request: ResolveRequest,
    resolveDelegate: ResolveDelegate
) {

    // The cast throws ClassCastException for a Success, so callers must pass only failures.
    result as Failure
    // Only reached from the scoped error handler, which runs when the failure carries an error
    val error = result.error ?: return

    val logger = LogDog.logger
    // Nothing is logged locally when no logger is set or when neither delegate nor console output
    // is enabled.
    if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
        LogDog.log(logger, "Temptationnetwork", "error parsing response: ${error.message}", error, LogDogLevel.Error)
    }
    temptation.logResolveToAws("Resolve: Failed to retrieve TMS resolve response", request, null, LogFactory.Level.ERROR)
    // An HttpException keeps its own sdkErrorType, and any other throwable maps to LIBRARY_ERROR.
    // Only the message is passed on, inside a new Exception.
    resolveDelegate.error(
        (error as? HttpException)?.sdkErrorType ?: SdkErrorType.LIBRARY_ERROR,
        Exception(error.message)
    )
}
