package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.model

/** The title and publication time (milliseconds) of the video in the player. */
data class VideoOverlayVideoDetails(val title: String?, val publicationTimestamp: Long? = null)
