/*
 * Gson-mapped message from the account page. Its action is null when the key is absent.
 */
package com.pritefen.mijnomgeving

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class MijnOmgevingMessage(
    @SerializedName("mijn-omgeving-action")
    val action: String?,
)
