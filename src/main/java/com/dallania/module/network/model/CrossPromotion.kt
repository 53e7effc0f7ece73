package com.dallania.module.network.model

import android.os.Bundle
import androidx.core.os.bundleOf

/** An article promoted at the end of another: its id, title, page URL and picture. */
data class CrossPromotionBasic(val id: String? = null, val title: String? = null, val url: String? = null, val imageUrl: String? = null) {
    /** The promotion as JavaScript receives it. */
    fun toBridgeValue(): Bundle = bundleOf("id" to id, "title" to title, "url" to url, "imageUrl" to imageUrl)
}

/** The ad slot among an article's cross promotions (its ad unit). */
data class AD(val adUnit: String? = null)
