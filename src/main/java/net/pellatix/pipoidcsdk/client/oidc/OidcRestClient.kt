/*
 * Wraps OkHttp calls to an OIDC server and reduces every answer to a status, a JSON body and a
 * Location header. Form POST endpoints go through post, and the others build their Request
 * directly. Both paths end in execute, which closes the response. Redirects are never followed, so
 * a caller of authorize can read the callback from the Location header.
 */
package net.pellatix.pipoidcsdk.client.oidc

import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The OIDC endpoints under baseUrl: token, device authorization, userinfo, authorize (prompt=none),
 * session check and logout. Answers are the parsed JSON bodies; a transport failure throws
 * IOException.
 */
class OidcRestClient(baseUrl: String, private val clientId: String) {
    val base = baseUrl.trimEnd('/')
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * isSuccessful checks only the status range. error is null when the body has no non-empty
     * error field.
     */
    class Response(val code: Int, val body: JSONObject, val location: String?) {
        val isSuccessful get() = code in 200..299
        val error: String? get() = body.optString("error").ifEmpty { null }
    }

    /**
     * client_id is added last, so it replaces any client_id passed in parameters.
     */
    @Throws(IOException::class)
    fun token(parameters: Map<String, String>): Response = post("/token", parameters + ("client_id" to clientId))

    @Throws(IOException::class)
    fun deviceAuthorize(): Response = post("/device/authorize", mapOf("client_id" to clientId, "scope" to "openid email"))

    @Throws(IOException::class)
    fun userinfo(accessToken: String): Response =
        execute(Request.Builder().url("$base/userinfo").header("Authorization", "Bearer $accessToken").build())

    /**
     * The ids go comma-joined in a single form field; an empty list sends an empty string.
     */
    @Throws(IOException::class)
    fun activeSessions(sessionIds: List<String>): Response = post("/sessions/active", mapOf("sessions" to sessionIds.joinToString(",")))

    @Throws(IOException::class)
    fun logout(accessToken: String): Response = post("/logout", mapOf("client_id" to clientId, "token" to accessToken))

    /** Follows the authorize URL one step; the redirect carries a code or an error. */
    @Throws(IOException::class)
    fun authorize(url: String, headers: Map<String, String>): Response =
        execute(Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build())

    private fun post(path: String, form: Map<String, String>): Response {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        return execute(Request.Builder().url(base + path).post(body).build())
    }

    /**
     * A body that does not start with '{' after leading whitespace becomes an empty JSONObject, so
     * for example an HTML page gives a Response whose error is null. A body that starts with '{'
     * but is not valid JSON makes JSONObject throw.
     */
    private fun execute(request: Request): Response = http.newCall(request).execute().use { response ->
        val text = response.body?.string().orEmpty()
        Response(response.code, if (text.trimStart().startsWith("{")) JSONObject(text) else JSONObject(), response.header("Location"))
    }
}
