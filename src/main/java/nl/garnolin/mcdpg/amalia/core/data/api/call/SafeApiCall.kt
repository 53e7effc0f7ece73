/*
 * Runs a Retrofit call on the given dispatcher and turns its outcome into a ResultWrapper.
 * safeApiCall builds the Call, executes it synchronously, and hands the response to toResult. On a
 * non-successful status, toResult first reports the response to the Monitor, then yields
 * GenericError. Exceptions thrown while executing become NetworkError for IOException, or
 * GenericError otherwise.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.call

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import okhttp3.Request
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

private fun <T> reportErrorToSentry(
    response: Response<T>,
    request: Request,
    monitor: Monitor,
) {
    monitor.addOthers(
        "http",
        mapOf(
            "code" to response.code(),
            "response" to response.errorBody()?.string().orEmpty(),
            "url" to request.url.toString(),
            "request" to request.toString(),
        ),
    )
    // HttpException wraps the same response, so the reported exception carries its status code and
    // message.
    monitor.sendException(HttpException(response))
}

private fun <T> Response<T>.toResult(
    onError: (Response<T>) -> Unit,
): ResultWrapper<Response<T>> =
    if (isSuccessful) {
        ResultWrapper.Success(this)
    } else {
        onError(this)
        // Only the status code survives, so a 404 response becomes GenericError(code = 404, error
        // = null).
        ResultWrapper.GenericError(code = code(), error = null)
    }

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    monitor: Monitor,
    apiCall: suspend () -> Call<T>,
): ResultWrapper<Response<T>> =
    withContext(dispatcher) {
        val call = apiCall()
        return@withContext try {
            // execute() blocks the current thread, so the caller's dispatcher should allow
            // blocking work.
            val response = call.execute()
            response.toResult {
                reportErrorToSentry(it, call.request(), monitor)
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            // An IOException, such as a failed connection, maps to NetworkError; any other
            // exception gives GenericError with its default arguments.
            when (throwable) {
                is IOException -> ResultWrapper.NetworkError
                else -> ResultWrapper.GenericError()
            }
        }
    }
