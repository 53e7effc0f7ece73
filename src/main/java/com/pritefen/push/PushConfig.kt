/*
 * Gson model holding the nullable Categories read from the pushConfig key.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushConfig(
    @SerializedName("pushConfig")
    val pushConfig: Categories?
)
