package com.pritefen.mijnomgeving

import androidx.annotation.Keep
import el.b_2

@Keep
internal data class MijnOmgevingMessage(
    @b_2("mijn-omgeving-action")
    val action: String?,
)
