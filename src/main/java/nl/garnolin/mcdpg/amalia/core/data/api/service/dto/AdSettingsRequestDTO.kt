package nl.garnolin.mcdpg.amalia.core.data.api.service.dto

import androidx.annotation.Keep

/**
 * The Data transfer object used to specify the request for ad settings.
 */
@Keep
data class AdSettingsRequestDTO(
    val target: String = "android",
)
