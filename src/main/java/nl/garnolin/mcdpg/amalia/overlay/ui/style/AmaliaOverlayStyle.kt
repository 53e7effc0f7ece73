package nl.garnolin.mcdpg.amalia.overlay.ui.style

/**
 * How an overlay shows its screen: over the whole window, or as a centred panel on large screens.
 */
enum class AmaliaOverlayStyle {
    FullScreen,
    Floating,
}
