package nl.garnolin.mcdpg.amalia.destination.video.data.network

import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Runs [block] and turns anything it throws, but a cancellation, into a [AmaliaResult.Failure].
 */
internal suspend inline fun <T> suspendSafeCallResult(block: () -> AmaliaResult<T>): AmaliaResult<T> =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
