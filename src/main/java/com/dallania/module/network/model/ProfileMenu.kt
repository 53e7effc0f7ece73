package com.dallania.module.network.model

/** The profile menu as the app's config back end sends it: its sections, each with its entries. */
data class ProfileMenuResponse(val sections: List<ProfileMenuSection>)

data class ProfileMenuSection(val title: String?, val items: List<ProfileMenuItem>)

/** One entry: what a tap opens ([destination], a ProfileMenuItemDestination name; [url] for a web page) and what is tracked. */
data class ProfileMenuItem(
    val title: String,
    val destination: String,
    val url: String?,
    val isLoginRequired: Boolean,
    val trackingInfo: TrackingInfo,
)

data class TrackingInfo(val type: String, val text: String)
