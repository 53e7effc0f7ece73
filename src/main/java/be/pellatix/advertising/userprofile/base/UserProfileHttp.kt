/*
 * Opens one connection per call and disconnects it in finally once it is open, whether the call
 * returns or throws. A body turns the request into a JSON POST; without one it stays a GET.
 * Connect and read each get a 5-second limit. A status outside 200–299 throws an IOException
 * carrying the code and URL.
 */
package be.pellatix.advertising.userprofile.base

import java.net.HttpURLConnection
import java.net.URL

/**
 * Blocking HTTP call of the back ends; gives the body of a 2xx answer and throws otherwise.
 */
internal object UserProfileHttp {
    fun request(url: String, headers: Map<String, String>, body: String? = null): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            if (code !in 200..299) throw java.io.IOException("HTTP $code from $url")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
