/*
 * Receives analytics payloads that page JavaScript posts as JSON strings, parses them with Moshi
 * and hands any top-level JSON array to the delegate as a list.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class JavaScriptAnalyticsInterface(
    private val mContext: Context,
    private val analyticsDelegate: AnalyticsDelegate?
) {

    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    @JavascriptInterface
    fun sendAnalytics(analyticsData: String?) {
        try {
            if (analyticsData != null) {
                val result = adapter.fromJson(analyticsData)
                // A JSON object, string or number is not a List, so the delegate gets an empty
                // list; malformed JSON is caught and logged below.
                analyticsDelegate?.onAnalyticsEvent((result as? List<*>).orEmpty())
            }
        } catch (ex: Exception) {
            Log.e(
                "PIPOIDC_MODULE",
                "Exception while sending analyticsData to analyticsDelegate: ${ex.message}",
                ex
            )
        }
    }

}
