/*
 * Runs blocking HttpURLConnection requests on the IO dispatcher for the banner SDK. `get` and
 * `post` share one `call`, which sends a body only when one is given. The `call` method separates
 * two cases: failures while connecting, sending or reading become RequestException, and a status
 * outside 200 to 299 becomes ResponseException. Each call closes its connection before returning.
 */
package http

import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * HTTP calls of the banner SDK. Gives the body (null when empty); throws [RequestException] when
 * the call fails and [ResponseException] on a status outside 2xx.
 */
open class HttpClient {

    open suspend fun get(host: String, timeout: Long): String? = call(host, timeout, null, null)

    open suspend fun post(host: String, body: String, contentType: String, timeout: Long): String? =
        call(host, timeout, body, contentType)

    /**
     * runInterruptible lets cancelling the calling coroutine interrupt the blocked thread.
     */
    private suspend fun call(host: String, timeout: Long, body: String?, contentType: String?): String? =
        runInterruptible(Dispatchers.IO) {
            val connection = try {
                (URL(host).openConnection() as HttpURLConnection).apply {
                    // The same timeout in milliseconds bounds both connecting and each read.
                    connectTimeout = timeout.toInt()
                    readTimeout = timeout.toInt()
                    if (body != null) {
                        // Only a request with a body becomes a POST, with the body written as the
                        // platform's default charset bytes. Any other request stays a GET.
                        requestMethod = "POST"
                        doOutput = true
                        setRequestProperty("Content-Type", contentType)
                        outputStream.use { it.write(body.toByteArray()) }
                    }
                    // Reading responseCode inside this try makes an unreachable host or a failed
                    // write surface here as "failed".
                    responseCode
                }
            } catch (e: IOException) {
                throw RequestException("Request to $host failed", e)
            }
            try {
                val code = connection.responseCode
                if (code !in 200..299) throw ResponseException(code, "HTTP $code from $host")
                // An empty body gives null, so callers cannot tell an empty body from a missing
                // one.
                connection.inputStream.bufferedReader().use { it.readText() }.ifEmpty { null }
            } catch (e: IOException) {
                throw RequestException("Reading $host failed", e)
            } finally {
                connection.disconnect()
            }
        }

    companion object {
        private val client = HttpClient()

        /**
         * Returns the same shared instance on every call.
         */
        fun default(): HttpClient = client
    }
}
