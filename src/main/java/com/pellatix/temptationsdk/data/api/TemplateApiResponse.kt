/*
 * One template as parsed from the resolve answer; html and json are null when absent.
 */
package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position

data class TemplateApiResponse(
    val id: String,
    val position: Position,
    val html: String?,
    val json: String?,
    val scrollable: Boolean,
)
