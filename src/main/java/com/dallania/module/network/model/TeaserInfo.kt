package com.dallania.module.network.model

/** A teaser as the section's page log records it: the article and where it stood. */
data class TeaserInfo(val articleId: String, val position: Int)
