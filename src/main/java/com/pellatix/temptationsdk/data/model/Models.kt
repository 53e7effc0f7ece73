/*
 * Plain models shared by the Temptation SDK's requests, responses and errors.
 */
package com.pellatix.temptationsdk.data.model

import android.view.View
import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.network.Mappable

/**
 * Temptation uses SERVICE_ERROR for non-2xx resolve answers.
 */
enum class SdkErrorType { LIBRARY_ERROR, SERVICE_ERROR, PARSE_RESPONSE_ERROR }

enum class ContentType { ARTICLE, SECTION, VIDEO, PODCAST }

/**
 * The names must match the TMS strings exactly, because parse uses valueOf.
 */
enum class Position { TOP, BOTTOM, INLINE, OVERLAY }

/** A paywall template ready to show: its view and where it goes. */
data class PayWall(val id: String, val position: Position, val view: View?, val scrollable: Boolean)

/**
 * A null userId is left out of the resolve body.
 */
data class ResolveRequest(val contentType: ContentType, val contentId: String, val userId: String? = null)

data class TemplatesResponseRaw(
    val reduced: Boolean,
    val tracking: Map<String, String>?,
    val auth: Boolean?,
    val templates: List<TemplateApiResponse>,
)

/**
 * Keeps both the built paywalls and the raw templates they came from.
 */
data class ResolveResponse(
    val reduced: Boolean,
    val tracking: Map<String, String>?,
    val payWalls: List<PayWall>,
    val rawPayWalls: TemplatesResponseRaw,
    val auth: Boolean?,
)

data class IdsResponse(val ids: List<String>)

data class IdsResponseRaw(val ids: List<String>) : Mappable<IdsResponse> {
    /**
     * The ids list passes through unchanged.
     */
    override fun mapToResult() = IdsResponse(ids)
}
