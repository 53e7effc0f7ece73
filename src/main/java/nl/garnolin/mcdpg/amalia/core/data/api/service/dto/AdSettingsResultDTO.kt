package nl.garnolin.mcdpg.amalia.core.data.api.service.dto

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.AdSettings

/**
 * The Data transfer object used to parse the response for ad settings.
 */
@Keep
data class AdSettingsResultDTO(
    val settings: AdSettings,
)
