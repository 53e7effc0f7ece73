/*
 * Gson models for the push back end; @Keep keeps their names so reflection still finds them after
 * shrinking.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The push categories a user can subscribe to, and the bodies the push back end takes. */
@Keep
data class Categories(@SerializedName("categories") val categories: List<Channels>?)

/**
 * The JSON field subscribed maps to subscriptionState.
 */
@Keep
data class Channels(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("subscribed") val subscriptionState: Boolean,
)

@Keep
data class CategoryId(@SerializedName("id") val id: String)

/**
 * With Gson's default settings, a null token or deviceId is left out of the JSON.
 */
@Keep
data class PushChannelsBody(
    @SerializedName("token") val token: String?,
    @SerializedName("categories") val categories: List<CategoryId>,
    @SerializedName("deviceId") val deviceId: String?,
)

@Keep
data class PushTokenUpdateBody(@SerializedName("newToken") val newToken: String, @SerializedName("oldToken") val oldToken: String)
