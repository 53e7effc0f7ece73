/*
 * Asks the TMS which paywall templates to show for a piece of content. resolve posts the request
 * on a new thread and parses the JSON answer. Then, on the main looper, it builds a WebView for
 * each HTML template and passes the outcome to the handlers. The views are built there because
 * WebView has to be used on the UI thread. Network, status and parse errors all become Failure.
 * sendTrackingEvents reports a served paywall on its own thread and ignores any failure.
 */
package com.pellatix.temptationsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.amazonaws.logging.LogFactory
import com.pellatix.temptationsdk.base.Error
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.domain.ResolveDelegate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Wraps the raw response, the delegate and this SDK into a callback that takes the built paywall
 * list.
 */
internal fun paywallMapper(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate, temptation: Temptation): (List<PayWall>) -> Unit =
    TemptationOnResolveSuccessPayWalls(resolveResponse, resolveDelegate, temptation)

/**
 * Error-side counterpart: a callback that takes the exception and is bound to the delegate.
 */
internal fun paywallFailureMapper(resolveDelegate: ResolveDelegate): (Exception) -> Unit = TemptationOnResolveSuccessError(resolveDelegate)

/**
 * The paywall SDK: asks the TMS which templates to show for a piece of content (POST resolve) and
 * hands them to the delegate as views on the main thread.
 */
class Temptation(private val context: Context, baseUrl: String, private val http: OkHttpClient = OkHttpClient()) {
    // The trailing slash is trimmed so "$base/resolve" has a single slash.
    private val base = baseUrl.trimEnd('/')
    // Posts results back to the main thread.
    private val main = Handler(Looper.getMainLooper())

    // Each call starts its own thread, with no queue or cancellation. org.json drops a key whose
    // value is null, so a null userId leaves "userId" out of the body.
    fun resolve(request: ResolveRequest, resolveDelegate: ResolveDelegate) = Thread {
        val body = JSONObject().put("contentType", request.contentType.name).put("contentId", request.contentId)
            .put("userId", request.userId).toString().toRequestBody("application/json".toMediaType())
        // A non-2xx status becomes a SERVICE_ERROR that carries the body text; thrown I/O or JSON
        // errors become Failure unchanged.
        val result = try {
            http.newCall(Request.Builder().url("$base/resolve").post(body).build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful) Success(parse(JSONObject(text)))
                else Failure(HttpException(SdkErrorType.SERVICE_ERROR, text))
            }
        } catch (e: Exception) {
            Failure(e)
        }
        // Both branches run on the main thread, after the call has finished.
        main.post {
            when (result) {
                is Success -> handleParsedPaywalls(payWalls(result.data), result.data, resolveDelegate, this)
                is Failure -> handleResolveFailure(result, this, request, resolveDelegate)
            }
        }
    }.start()

    // Does nothing when no logger is bound. ERROR maps to LogDog's Error level, and every other
    // level maps to Info.
    internal fun logResolveToAws(message: String, request: ResolveRequest, throwable: Throwable?, level: LogFactory.Level) {
        val logger = LogDog.logger ?: return
        val logDogLevel = if (level == LogFactory.Level.ERROR) LogDogLevel.Error else LogDogLevel.Info
        LogDog.log(logger, "Temptation", "$message ($request)", throwable, logDogLevel)
    }

    /** Reports to the TMS that the paywall was served. */
    internal fun sendTrackingEvents(payWall: PayWall) = Thread {
        // runCatching swallows any failure; the response is closed without being read.
        runCatching {
            val body = JSONObject().put("templateId", payWall.id).put("event", "served").toString()
            http.newCall(Request.Builder().url("$base/tracking").post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }.start()

    private fun parse(json: JSONObject): TemplatesResponseRaw {
        // A missing templates array gives an empty template list.
        val templates = json.optJSONArray("templates")
        return TemplatesResponseRaw(
            reduced = json.optBoolean("reduced"),
            tracking = json.optJSONObject("tracking")?.let { t -> t.keys().asSequence().associateWith { t.getString(it) } },
            auth = if (json.has("auth")) json.getBoolean("auth") else null,
            templates = (0 until (templates?.length() ?: 0)).map { i ->
                with(templates!!.getJSONObject(i)) {
                    // id and position are required, and an unknown position name makes valueOf
                    // throw, which fails the whole resolve. A missing html or json becomes null.
                    TemplateApiResponse(getString("id"), Position.valueOf(getString("position")), optString("html").ifEmpty { null },
                        optString("json").ifEmpty { null }, optBoolean("scrollable"))
                }
            }
        )
    }

    private fun payWalls(raw: TemplatesResponseRaw) = try {
        OK<List<PayWall>, Exception>(raw.templates.map { template ->
            val view = template.html?.let { html -> WebView(context).apply { loadDataWithBaseURL(base, html, "text/html", "UTF-8", null) } }
            PayWall(template.id, template.position, view, template.scrollable)
        })
    } catch (e: Exception) {
        // Any exception while building the views becomes an Error result instead of escaping the
        // main-thread post.
        Error<List<PayWall>, Exception>(e)
    }
}
