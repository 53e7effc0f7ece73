/*
 * Holds one tracking event sent from page JavaScript: its name and a map of parameter values keyed
 * by name.
 */
package com.pritefen.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrackingEvent(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("params")
    val params: HashMap<String, Any?>
)
