package nl.garnolin.mcdpg.amalia.video.overlay.ui

/** Optional parts of the video overlay that a host turns on. */
enum class MCDPGVideoOverlayFeature { LargeThumbnails, Share }
